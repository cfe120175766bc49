/*
 * Defers a call on an e9_2 target, with run choosing D for mode 0, z for mode 1 and C for every
 * other value.
 */
package app.dispatch2;

import com.inmobi.media.e9_2;

public final class Action4Dispatcher implements Runnable {
    public final int mode;
    public final e9_2 target;

    public Action4Dispatcher(e9_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public void run() {
        switch (mode) {
            case 0: e9_2.D(target); break;
            case 1: e9_2.z(target); break;
            default: e9_2.C(target); break;
        }
    }
}
