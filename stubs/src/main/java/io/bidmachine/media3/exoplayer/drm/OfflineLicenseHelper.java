// Stand-in for BidMachine's repackaged media3 OfflineLicenseHelper: only the obfuscated b that
// app.dispatch2.MultiArgDispatcher calls; does nothing.
package io.bidmachine.media3.exoplayer.drm;

import drm.LicenseResultHolder;
import io.bidmachine.media3.common.Format;

public class OfflineLicenseHelper {

    public static void b(OfflineLicenseHelper helper, int licenseMode, byte[] offlineLicenseKeySetId,
            LicenseResultHolder result, Format format) {
    }
}
