// Stand-in for BidMachine's repackaged media3 DownloadHelper: only what io.bidmachine.DispatchRunnable (case 9)
// calls; does nothing.
package io.bidmachine.media3.exoplayer.offline;

public final class DownloadHelper {

    public static void d(final DownloadHelper target) {
    }
}
