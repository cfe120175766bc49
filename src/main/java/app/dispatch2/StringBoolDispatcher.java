/*
 * Bundles an e5_2 target, a string, a keepalive flag and a w1_2 listener so run can forward all
 * four to h2_2.a for mode 0, or to h2_2.b otherwise.
 */
package app.dispatch2;

import com.inmobi.media.e5_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.w1_2;

public final class StringBoolDispatcher implements Runnable {
    public final e5_2 target;
    public final String text;
    /**
     * Passed through as given; this class never reads it itself.
     */
    public final boolean keepalive;
    public final w1_2 listener;
    public final int mode;

    public StringBoolDispatcher(e5_2 target, String text, boolean keepalive, w1_2 listener, int mode) {
        this.mode = mode;
        this.target = target;
        this.text = text;
        this.keepalive = keepalive;
        this.listener = listener;
    }

    @Override public void run() {
        switch (mode) {
            case 0: h2_2.a(target, text, keepalive, listener); break;
            default: h2_2.b(target, text, keepalive, listener); break;
        }
    }
}
