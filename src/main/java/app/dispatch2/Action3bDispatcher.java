/*
 * Uses the same three-way shape for a g6_2 target: run calls c for mode 0, b for mode 1 and a for
 * any other mode.
 */
package app.dispatch2;

import com.inmobi.media.g6_2;

public final class Action3bDispatcher implements Runnable {
    public final int mode;
    public final g6_2 target;

    public Action3bDispatcher(g6_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public void run() {
        switch (mode) {
            case 0: g6_2.c(target); break;
            case 1: g6_2.b(target); break;
            default: g6_2.a(target); break;
        }
    }
}
