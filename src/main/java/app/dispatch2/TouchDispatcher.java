/*
 * Touch listener bound to an r3_2 target. The mode picks which of four static handlers receives
 * the target, view and event, and that handler's result becomes the consumed flag that onTouch
 * returns.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.r3_2;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int mode;
    public final r3_2 target;

    public TouchDispatcher(r3_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        return switch (mode) {
            case 0 -> r3_2.b(target, view, motionEvent);
            case 1 -> r3_2.d(target, view, motionEvent);
            case 2 -> r3_2.c(target, view, motionEvent);
            default -> r3_2.a(target, view, motionEvent);
        };
    }
}
