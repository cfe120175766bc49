// Stand-in for the Vungle SDK's UiThreadRunner: only runOnUiThread, which com.vungle.ads.AdPresenterListener and
// ImageBitmapCallback call; runs the block on the main thread.
package com.vungle.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadRunner() {
    }

    public static void runOnUiThread(final Runnable block) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.run();
        } else {
            HANDLER.post(block);
        }
    }
}
