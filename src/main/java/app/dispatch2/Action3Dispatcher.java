/*
 * Stores an n6_2 target with a mode code, and run maps 0 to c, 1 to b and anything else to a.
 */
package app.dispatch2;

import com.inmobi.media.n6_2;

public final class Action3Dispatcher implements Runnable {
    public final int mode;
    public final n6_2 target;

    public Action3Dispatcher(n6_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public void run() {
        switch (mode) {
            case 0: n6_2.c(target); break;
            case 1: n6_2.b(target); break;
            // The default catches every value besides 0 and 1.
            default: n6_2.a(target); break;
        }
    }
}
