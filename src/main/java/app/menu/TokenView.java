/*
 * Shows one shared setting and steps it on each tap. getValueText reads the static field and
 * nextValue moves it one step with wrap-around; a finger lift does both, then redraws and tells
 * the listener. The values live in static fields, so every TokenView of a kind shows the same
 * value once it redraws. The background is decoded once in the constructor, and the paint is made
 * on the first draw.
 */
package app.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import app.core.GameHelper;
import app.core.ViewActionListener;

import io.sentry.x2_2;

import qu.ga.pika.R;

/**
 * Value selector strip for one setting; each tap moves to the next value. Kind 1 language
 * (x2_2.l), 2 sound on/off (soundMuted), 3 animation speed (animDuration 70 or 210 ms), 4 computer
 * level (aiLevel 1..3), 5 number of players (numPlayers 2..4). The row's label is drawn by the
 * owner; the listener, if any, hears onViewAction(1, this) after each change.
 */
public final class TokenView extends View {
    /**
     * Must implement ViewActionListener, since each tap casts it; a failed cast is only logged.
     */
    public final View listener;
    public final int kind;
    public Bitmap background = null;
    public Paint paint = null;
    public final Rect bounds = new Rect();

    public TokenView(final View listener, final int kind, final float width) {
        super(GameHelper.hostContext.getContext());
        this.listener = listener;
        this.kind = kind;
        try {
            setBackgroundColor(0);
            // If decoding fails, background stays null and only the value text is drawn.
            background = GameHelper.decodeSampledResource(getResources(), R.drawable.button2,
                    (int) width, GameHelper.cardWidth);
        } catch (final Throwable e) {
            GameHelper.logDebug("tTv_", e.getMessage());
        }
    }

    /** The current value as shown. */
    public final String getValueText() {
        switch (kind) {
            case 1: {
                // An index out of range shows entry 0 instead of throwing.
                final int lang = (x2_2.l < 0 || x2_2.l >= x2_2.k.length) ? 0 : x2_2.l;
                return x2_2.k[lang][1];
            }
            case 2:
                return GameHelper.soundMuted ? "Off" : "On";
            case 3:
                // Only 70 ms reads Fast; any other duration reads Normal.
                return GameHelper.animDuration == 70 ? "Fast" : "Normal";
            case 4:
                return "" + GameHelper.aiLevel;
            case 5:
                return "" + GameHelper.numPlayers;
        }
        return "";
    }

    /** Moves the setting to its next value. */
    public final void nextValue() {
        switch (kind) {
            case 1: {
                // e.g. three entries step 0, 1, 2, then 0; an out-of-range value also restarts at
                // 0.
                x2_2.l = (x2_2.l < 0 || x2_2.l >= x2_2.k.length - 1) ? 0 : x2_2.l + 1;
                // Every text may change with the language: redraw the settings panel.
                if (GameHelper.hostContext.primaryPanel != null) {
                    GameHelper.hostContext.primaryPanel.refresh();
                }
                break;
            }
            case 2:
                GameHelper.soundMuted = !GameHelper.soundMuted;
                break;
            case 3:
                // Any value other than 70, even one set elsewhere, becomes 70.
                GameHelper.animDuration = GameHelper.animDuration == 70 ? 210 : 70;
                break;
            case 4:
                // Steps 1, 2, 3, then 1; any value of 3 or more goes to 1.
                GameHelper.aiLevel = GameHelper.aiLevel >= 3 ? 1 : GameHelper.aiLevel + 1;
                break;
            case 5:
                // Steps 2, 3, 4, then 2; any value of 4 or more goes to 2.
                GameHelper.numPlayers = GameHelper.numPlayers >= 4 ? 2 : GameHelper.numPlayers + 1;
                break;
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // DOWN must be claimed, or the view gets no UP for the gesture.
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_UP:
                    performClick();
                    nextValue();
                    invalidate();
                    // The listener is called after the value changed, so it reads the new one.
                    if (listener != null) ((ViewActionListener) listener).onViewAction(1, this);
                    return true;
            }
        } catch (final Throwable e) {
            GameHelper.logDebug("tTv_T", e.getMessage());
        }
        // Other actions, such as MOVE or CANCEL, return false, so a cancelled touch never changes
        // the value.
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        try {
            if (paint == null) {
                paint = new Paint(1);
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(GameHelper.textBaseSize);
                paint.setColor(-8016);
            }
            bounds.set(0, 0, getWidth(), getHeight());
            if (background != null) canvas.drawBitmap(background, null, bounds, null);
            // Same baseline as the buttons' captions (TextIconButton), centred.
            final String value = getValueText();
            // Centred by halving the space left over; e.g. width 200 and text 60 wide start at x
            // 70. cardWidth 100 and text size 30 put the baseline at y 50.
            canvas.drawText(value, (getWidth() - paint.measureText(value)) / 2.0f,
                    GameHelper.cardWidth / 5.0f + GameHelper.textBaseSize, paint);
        } catch (final Throwable e) {
            GameHelper.logDebug("tTv_D", e.getMessage());
        }
    }
}
