/*
 * Defers one of five static m1_2 calls on a stored target until run, with the mode fixed at
 * construction choosing the call.
 */
package app.dispatch2;

import com.inmobi.media.m1_2;

public final class Action1Dispatcher implements Runnable {
    public final int mode;
    public final m1_2 target;

    public Action1Dispatcher(m1_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public void run() {
        switch (mode) {
            case 0: m1_2.f(target); break;
            case 1: m1_2.d(target); break;
            case 2: m1_2.c(target); break;
            case 3: m1_2.e(target); break;
            // Every mode outside 0 to 3, negatives included, runs g.
            default: m1_2.g(target); break;
        }
    }
}
