/*
 * Touch listener whose only state is its mode; onTouch returns whatever gb_2$h.a (mode 0) or t7.a
 * (any other mode) reports as consumed.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.gb_2$h;
import com.inmobi.media.t7;

public final class ClickDispatcher implements View.OnTouchListener {
    public final int mode;

    public ClickDispatcher(int mode) {
        this.mode = mode;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
        return switch (mode) {
            case 0 -> gb_2$h.a(view, event);
            default -> t7.a(view, event);
        };
    }
}
