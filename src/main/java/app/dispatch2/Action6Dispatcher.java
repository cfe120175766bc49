/*
 * Holds a d6_2 target and a mode; run calls c, d or e for modes 0, 1 and 2, and b for every
 * remaining value.
 */
package app.dispatch2;

import com.inmobi.media.d6_2;

public final class Action6Dispatcher implements Runnable {
    public final int mode;
    public final d6_2 target;

    public Action6Dispatcher(d6_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public void run() {
        switch (mode) {
            case 0: d6_2.c(target); break;
            case 1: d6_2.d(target); break;
            case 2: d6_2.e(target); break;
            default: d6_2.b(target); break;
        }
    }
}
