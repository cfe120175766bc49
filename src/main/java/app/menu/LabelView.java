/*
 * A fixed-size transparent layout that draws the "log" drawable scaled into a square, with a text
 * label to its right. In mode 1, updateLabel sets the label from string table entry 61 and
 * invalidates the view; other modes leave the text unchanged. Errors in construction, update and
 * drawing are logged rather than thrown.
 */
package app.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GameHelper;

import io.sentry.x2_2;

import qu.ga.pika.R;

public final class LabelView extends RelativeLayout {
    public Bitmap background = null;
    public final Rect bounds = new Rect();
    public TextView label;
    public int mode;

    public LabelView(float width, float height) {
        super(GameHelper.hostContext.getContext());
        try {
            setLayoutParams(new LinearLayout.LayoutParams((int)width, (int)height));
            setBackgroundColor(Color.TRANSPARENT);
            mode = 1;
            // The square is inset by cardWidth/5 (integer division) on each side of a
            // height-by-height area. For example, with height 100 and cardWidth 50 it spans 10..90
            // on both axes.
            bounds.set(
                GameHelper.cardWidth / 5, GameHelper.cardWidth / 5, (int)(height - GameHelper.cardWidth / 5),
                (int)(height - GameHelper.cardWidth / 5));
            background = BitmapFactory.decodeResource(getResources(), R.drawable.log);
            // The label starts at x = height, just past the square's area, and takes 4/7 of the
            // view's width.
            label = GameHelper.addTextView(
                this, height, GameHelper.cardWidth / 4.0f, width / 7 * 4, height, "",
                0,
                true);
            updateLabel();
        } catch (final Throwable e) {
            GameHelper.logDebug("tPm_", e.getMessage());
        }
    }
    
    public final void updateLabel() {
        try {
            final TextView label;
            // Returns quietly if construction failed before the label was assigned.
            if ((label = this.label) == null) return;
            if (mode == 1) {
                label.setText(x2_2.b(61));
            }
            invalidate();
        } catch (final Throwable e) {
            GameHelper.logDebug("tPm_I", e.getMessage());
        }
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        try {
            if (background != null) {
                // A null source rect draws the whole bitmap, scaled to fit bounds.
                canvas.drawBitmap(background, null, bounds, null);
            }
        } catch (final Throwable e) {
            GameHelper.logDebug("tPm_D", e.getMessage());
        }
    }
}
