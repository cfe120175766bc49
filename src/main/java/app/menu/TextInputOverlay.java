/*
 * Transparent text field that draws its text normally and then calls GameHelper.drawFrame over its
 * full size, passing along its own bounds rect.
 */
package app.menu;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.GameHelper;

public final class TextInputOverlay extends AppCompatEditText {
    public final Rect bounds;

    public TextInputOverlay() {
        super(GameHelper.hostContext.getContext(), null);
        this.bounds = new Rect();
        try {
            setBackgroundColor(0);
        } catch (Throwable th) {
            GameHelper.logDebug("tEt_", th.getMessage());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            // The frame is drawn after the text, so it sits on top of it.
            super.onDraw(canvas);
            GameHelper.drawFrame(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), canvas, this.bounds);
        } catch (Throwable th) {
            GameHelper.logDebug("tEt_D", th.getMessage());
        }
    }
}
