/*
 * Holds an eb_2 target and a mode so that run later invokes b for mode 0, or c otherwise.
 */
package app.dispatch2;

import com.inmobi.media.eb_2;

public final class Action2Dispatcher implements Runnable {
    public final int mode;
    public final eb_2 target;

    public Action2Dispatcher(eb_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public void run() {
        switch (mode) {
            case 0: eb_2.b(target); break;
            // Any nonzero mode lands here.
            default: eb_2.c(target); break;
        }
    }
}
