/*
 * Defers one string argument to a g6_2 target, with run calling c for mode 0, a for mode 1 and b
 * for every other value.
 */
package app.dispatch2;

import com.inmobi.media.g6_2;

public final class StringArgDispatcher implements Runnable {
    public final int mode;
    public final g6_2 target;
    public final String text;

    public StringArgDispatcher(g6_2 target, String text, int mode) {
        this.mode = mode;
        this.target = target;
        this.text = text;
    }

    @Override public void run() {
        switch (mode) {
            case 0: g6_2.c(target, text); break;
            case 1: g6_2.a(target, text); break;
            default: g6_2.b(target, text); break;
        }
    }
}
