/*
 * Defers handing a WeakReference to o8: b for mode 0, a for any other mode; by the time run
 * executes, the referent may already be cleared.
 */
package app.dispatch2;

import com.inmobi.media.o8;

import java.lang.ref.WeakReference;

public final class WeakRefDispatcher implements Runnable {
    public final int mode;
    public final WeakReference ref;

    public WeakRefDispatcher(WeakReference ref, int mode) {
        this.mode = mode;
        this.ref = ref;
    }

    @Override public void run() {
        switch (mode) {
            case 0: o8.b(ref); break;
            default: o8.a(ref); break;
        }
    }
}
