// Stand-in for the Vungle SDK's ad controller: only what com.vungle.ads.AdCloseHandler and DispatchingListener
// call; shows nothing.
package com.vungle.ads;

import android.view.View;

public class AdController {
    public boolean finished;

    public void finishAdInternal(final boolean isFinished) {
        finished = true;
    }

    public static void handleImpression(final AdController controller, final View view) {
    }
}
