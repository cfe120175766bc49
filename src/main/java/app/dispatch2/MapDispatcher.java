/*
 * Defers passing one HashMap to a static dd_2 call: b for mode 0, a for every other mode value.
 */
package app.dispatch2;

import com.inmobi.media.dd_2;

import java.util.HashMap;

public final class MapDispatcher implements Runnable {
    public final int mode;
    public final HashMap map;

    public MapDispatcher(int mode, HashMap map) {
        this.mode = mode;
        this.map = map;
    }

    @Override public void run() {
        switch (mode) {
            case 0: dd_2.b(map); break;
            default: dd_2.a(map); break;
        }
    }
}
