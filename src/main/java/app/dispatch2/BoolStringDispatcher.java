/*
 * Packs a flag and a string with a g6_2 target so run can forward all three to a for mode 0, or to
 * b for any other mode.
 */
package app.dispatch2;

import com.inmobi.media.g6_2;

public final class BoolStringDispatcher implements Runnable {
    public final int mode;
    public final g6_2 target;
    public final boolean enabled;
    public final String text;

    public BoolStringDispatcher(g6_2 target, boolean enabled, String text, int mode) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
        this.text = text;
    }

    @Override public void run() {
        switch (mode) {
            case 0: g6_2.a(target, enabled, text); break;
            default: g6_2.b(target, enabled, text); break;
        }
    }
}
