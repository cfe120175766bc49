/*
 * Holds a g6_2 target and two strings for a deferred call; modes 0 through 3 select b, e, d and a,
 * and any other value selects c.
 */
package app.dispatch2;

import com.inmobi.media.g6_2;

public final class TwoStringDispatcher implements Runnable {
    public final int mode;
    public final g6_2 target;
    public final String first;
    public final String second;

    public TwoStringDispatcher(g6_2 target, String first, String second, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override public void run() {
        switch (mode) {
            case 0: g6_2.b(target, first, second); break;
            case 1: g6_2.e(target, first, second); break;
            case 2: g6_2.d(target, first, second); break;
            case 3: g6_2.a(target, first, second); break;
            // Includes negative modes and anything above 3.
            default: g6_2.c(target, first, second); break;
        }
    }
}
