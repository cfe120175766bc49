/*
 * Wraps a Kotlin Function0 so a Runnable can hand it to one of four static receivers: c0_2.a,
 * c0_2.c, DefaultTaskExecutor.a or UiThreadHandler.a.
 */
package app.dispatch2;

import com.inmobi.media.c0_2;
import com.yandex.div.histogram.DefaultTaskExecutor;
import com.yandex.div.internal.util.UiThreadHandler;

import kotlin.jvm.functions.Function0;

public final class CallbackDispatcher implements Runnable {
    public final int mode;
    public final Function0 callback;

    public CallbackDispatcher(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override public void run() {
        switch (mode) {
            case 0: c0_2.a(callback); break;
            case 1: c0_2.c(callback); break;
            case 2: DefaultTaskExecutor.a(callback); break;
            // Modes 3 and above, and all negative modes, reach UiThreadHandler.a.
            default: UiThreadHandler.a(callback); break;
        }
    }
}
