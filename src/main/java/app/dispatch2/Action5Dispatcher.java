/*
 * Captures a j9_2 target so run can invoke a when mode is 0, and b for any other mode value.
 */
package app.dispatch2;

import com.inmobi.media.j9_2;

public final class Action5Dispatcher implements Runnable {
    public final int mode;
    public final j9_2 target;

    public Action5Dispatcher(j9_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public void run() {
        switch (mode) {
            case 0: j9_2.a(target); break;
            default: j9_2.b(target); break;
        }
    }
}
