/*
 * Binds a w7_2 target and a mode so run later makes one static call: e, d or a for modes 0 to 2,
 * otherwise b.
 */
package app.dispatch2;

import com.inmobi.media.w7_2;

public final class Action4bDispatcher implements Runnable {
    public final int mode;
    public final w7_2 target;

    public Action4bDispatcher(w7_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public void run() {
        switch (mode) {
            case 0: w7_2.e(target); break;
            case 1: w7_2.d(target); break;
            case 2: w7_2.a(target); break;
            default: w7_2.b(target); break;
        }
    }
}
