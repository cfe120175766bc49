/*
 * Builds its layout from ninths of the panel width and sends the answer to the panel in the
 * secondary slot when it closes. Accept sets confirmed before closing. Decline, or any other way
 * of closing, leaves it false.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.core.GameHelper;

import io.sentry.x2_2;

import qu.ga.pika.R;

/**
 * The invitation prompt: the inviting player's icon and name, with accept (11) and decline (57) buttons.
 */
public final class InvitationView extends BaseView {

    public boolean male;

    public boolean confirmed;

    public InvitationView(final String name, final char flag) {
        super(5);
        this.male = true;
        this.confirmed = false;
        // Only '1' selects the male icon; any other flag character gives the female one.
        this.male = (flag == '1');
        try {
            final float w = this.getWidth();
            final float h = this.getHeight();
            // With a 900-pixel-wide panel, unit is 100 and margin is 50. The name starts at x 250,
            // the decline and accept buttons start at x 250 and 550, and both buttons end 50
            // pixels above the bottom edge.
            final float unit = w / 9.0f;
            final float margin = unit / 2.0f;
            GameHelper.addTextView(this, 2.5F * unit, margin, unit * 6.0F, unit, name + "  " + x2_2.b(56), 4, true);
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
            // There is no break here: accept falls through to the decline case, so both buttons
            // close the panel.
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
                // This is reached through show(false), so the result is delivered once per close,
                // after the panel has left the board.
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
            final int iconStart = (int) w / 2;
            // This uses the same unit as the constructor. For a 100-pixel unit the icon fills the
            // square from 50 to 200, to the left of the name at 250.
            final int iconEnd = (int) (w * 2.0);
            this.rect.set(iconStart, iconStart, iconEnd, iconEnd);
            final Bitmap icon = male ? GameHelper.maleIcon : GameHelper.femaleIcon;
            canvas.drawBitmap(icon, null, this.rect, null);
        } catch (final Throwable t) {
            GameHelper.logDebug("dI_D", t.getMessage());
        }
    }
}
