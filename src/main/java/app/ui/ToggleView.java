package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.core.GameHelper;

import io.sentry.x2_2;

import qu.ga.pika.R;

/**
 * two-button confirmation popup
 */
public final class ToggleView extends BaseView {

    public boolean on;

    public boolean confirmed;

    public ToggleView(final String label, final char c) {
        super(5);
        this.on = true;
        this.confirmed = false;
        this.on = (c == '1');
        try {
            final float w = this.getWidth();
            final float h = this.getHeight();
            final float unit = w / 9.0f;
            final float margin = unit / 2.0f;
            GameHelper.addTextView(this, 2.5F * unit, margin, unit * 6.0F, unit, label + "  " + x2_2.b(56), 4, true);
            final float btnY = h - margin;
            GameHelper.addCardView(this, this,
                    unit * 2.5F, btnY - GameHelper.cardWidth, unit * 3.0F - GameHelper.cardWidth / 10.0F,
                    GameHelper.cardWidth, 57, R.drawable.button);
            GameHelper.addCardView(this, this,
                    5.5F * unit, btnY - (float) GameHelper.cardWidth, unit * 3.0F - (float) GameHelper.cardWidth / 10,
                    (float) GameHelper.cardWidth, 11, R.drawable.button2);
        } catch (final Throwable t) {
            GameHelper.logDebug("dI_", t.getMessage());
        }
    }

    @Override
    public final void onClick(final int id, final View view) {
        switch (id) {
            case 11: {
                this.confirmed = true;
            }
            case 57: {
                try {
                    this.show(false);
                } catch (final Throwable t) {
                    GameHelper.logDebug("dC_B", t.getMessage());
                }
            }
        }
    }

    @Override
    public final void onDismiss() {
        try {
            final BaseView baseView = GameHelper.hostContext.secondaryPanel;
            if (baseView != null) {
                baseView.onResult(this.confirmed);
            }
        } catch (final Throwable t) {
            GameHelper.logDebug("dI_C", t.getMessage());
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        try {
            super.onDraw(canvas);
            final float w = this.getWidth() / 9.0f;
            final int toggleStart = (int) w / 2;
            final int toggleEnd = (int) (w * 2.0);
            this.rect.set(toggleStart, toggleStart, toggleEnd, toggleEnd);
            final Bitmap icon = on ? GameHelper.maleIcon : GameHelper.femaleIcon;
            canvas.drawBitmap(icon, null, this.rect, null);
        } catch (final Throwable t) {
            GameHelper.logDebug("dI_D", t.getMessage());
        }
    }
}
