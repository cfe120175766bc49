// Stand-in for BidMachine's repackaged media3 VideoFrameReleaseHelper: only the display callback (a) that
// com.vungle.ads.DispatchingListener forwards; keeps the display.
package io.bidmachine.media3.exoplayer.video;

import android.view.Display;

public class VideoFrameReleaseHelper {
    public Display display;

    public static void a(final VideoFrameReleaseHelper helper, final Display display) {
        helper.display = display;
    }
}
