/*
 * Image view that shows a bitmap only while it is present and not recycled, and outlines a
 * viewWidth by viewHeight box when selected is true. The box size comes from the constructor's
 * floats, truncated, and in this class it is used only to draw the outline, not to measure the
 * view.
 */
package app.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.GameHelper;

public final class CheckableImageView extends AppCompatImageView {
    public Bitmap bitmap;
    public int viewWidth;
    public int viewHeight;
    public Paint outlinePaint;
    public Boolean selected;
    public CheckableImageView(float width, float height) {
        super(GameHelper.hostContext.getContext());
        this.bitmap = null;
        this.outlinePaint = null;
        this.selected = Boolean.FALSE;
        int scaledWidth = (int) width;
        try {
            viewWidth  = scaledWidth;
            viewHeight = (int) height;
        } catch (Throwable th) {
            GameHelper.logDebug("tIv_", th.getMessage());
        }
    }

    public final void setBitmap(Bitmap source) {
        try {
            if (source == null) {
                this.bitmap = null;
                super.setImageBitmap(null);
            } else if (!source.isRecycled()) {
                this.bitmap = source;
                super.setImageBitmap(source);
            } else {
                GameHelper.logError("tIv_IB2", "else");
                return;
            }
            invalidate();
        } catch (Throwable th) {
            GameHelper.logDebug("tIv_Sb", th.getMessage());
        }
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = this.viewWidth;
        int height = this.viewHeight;
        try {
            Bitmap bitmap = this.bitmap;
            // Returning here also skips super.onDraw, so with no usable bitmap the view draws
            // nothing at all, outline included.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            super.onDraw(canvas);
            if (this.selected) {
                // The paint is built once, on the first draw while selected, and then reused; its
                // stroke width is twice the display density.
                if (this.outlinePaint == null) {
                    this.outlinePaint = new Paint(1);
                    this.outlinePaint.setStyle(Paint.Style.STROKE);
                    this.outlinePaint.setStrokeWidth(GameHelper.density * 2.0f);
                    this.outlinePaint.setColor(-16752640);
                }
                // The four lines trace the box edges: left, top, right, then bottom. With
                // viewWidth 100 and viewHeight 50 the corners are (0,0), (100,0), (100,50) and
                // (0,50).
                canvas.drawLine(0.0f, 0.0f, 0.0f, (float) height, this.outlinePaint);
                canvas.drawLine(0.0f, 0.0f, (float) width, 0.0f, this.outlinePaint);
                canvas.drawLine((float) width, (float) height, (float) width, 0.0f, this.outlinePaint);
                canvas.drawLine((float) width, (float) height, 0.0f, (float) height, this.outlinePaint);
            }
        } catch (Throwable th) {
            GameHelper.logDebug("tIv_D", th.getMessage());
        }
    }
}
