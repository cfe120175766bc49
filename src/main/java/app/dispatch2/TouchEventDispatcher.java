/*
 * Defers a call to one of two f0_2.a overloads, passing the owner, a time, a flag and an e0_2
 * listener alongside the stored callback.
 */
package app.dispatch2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.e0_2;
import com.inmobi.media.f0_2;

public final class TouchEventDispatcher implements Runnable {
    public final f0_2 owner;
    public final int mode;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it; mode 0 needs an
     * Activity and other modes a View, or run throws ClassCastException.
     */
    public final KeyEvent.Callback callback;
    public final long time;
    public final boolean enabled;
    public final e0_2 listener;

    public TouchEventDispatcher(f0_2 owner, KeyEvent.Callback callback, long time, boolean enabled, e0_2 listener, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
        this.time = time;
        this.enabled = enabled;
        this.listener = listener;
    }

    @Override public void run() {
        switch (mode) {
            case 0: f0_2.a(owner, (Activity) callback, time, enabled, listener); break;
            default: f0_2.a(owner, (View) callback, time, enabled, listener); break;
        }
    }
}
