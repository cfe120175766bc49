/*
 * Defers a single byte argument to one of two static calls; the target is held as Object and cast
 * to cd_2 for mode 0 and to l0_2 otherwise.
 */
package app.dispatch2;

import com.inmobi.media.cd_2;
import com.inmobi.media.l0_2;
import com.inmobi.media.l0_2$c;

public final class ByteArgDispatcher implements Runnable {
    public final int mode;
    public final Object target;
    public final byte value;

    public ByteArgDispatcher(Object target, byte value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override public void run() {
        switch (mode) {
            case 0: cd_2.a((cd_2) target, value); break;
            default: l0_2$c.a((l0_2) target, value); break;
        }
    }
}
