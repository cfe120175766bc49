// Stand-in for BidMachine's repackaged media3 VideoFrameReleaseHelper.DisplayHelper.Listener (named with the binary
// name, as com.vungle.ads.DispatchingListener imports it): only the callback it implements.
package io.bidmachine.media3.exoplayer.video;

import android.view.Display;

public interface VideoFrameReleaseHelper$DisplayHelper$Listener {
    void onDefaultDisplayChanged(Display display);
}
