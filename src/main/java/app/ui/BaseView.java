/*
 * Gives each floating panel a fixed centred size, a default paint and a background, and tracks
 * which panel holds each board slot through show. Subclasses add their children in their own
 * constructors and react through the empty hooks. Buttons report through onViewAction, which
 * passes the code to onClick, and every close ends in onDismiss.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.core.GameHelper;
import app.core.GameView;
import app.core.ViewActionListener;

/**
 * A framed panel over the board. Its kind names the board slot it is shown in: 1 primaryPanel (the main menu,
 * the voice message), 2 secondaryPanel (game options, About, the lobbies), 3 statsPanel, 4 messagePanel (the server's
 * message), 5 invitePanel (the invitation prompt). Its size is fixed in the constructor, so subclasses lay out from
 * getWidth() and getHeight() there.
 */
public abstract class BaseView extends RelativeLayout implements ViewActionListener {
    public final int kind;
    public final Rect rect = new Rect();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseView(final int kind) {
        super(GameHelper.hostContext.getContext());
        this.kind = kind;
        try {
            setWillNotDraw(false);
            // Multiplying before dividing keeps the integer result accurate: a 1200-pixel screen
            // gives a 1000-pixel panel, which is placed at x = 100 below.
            final int width = GameHelper.screenWidth * 5 / 6;
            final int height = kind == 5 ? GameHelper.screenHeight / 2 : GameHelper.screenHeight;
            setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            // Laying out by hand here makes getWidth() and getHeight() return the final size
            // before the view is ever measured, and subclass constructors depend on that.
            layout(0, 0, width, height);
            setX((GameHelper.screenWidth - width) / 2.0f);
            setY((GameHelper.screenHeight - height) / 2.0f);
            paint.setColor(0xFFFFE0B0);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(GameHelper.textBaseSize);
        } catch (final Throwable t) {
            GameHelper.logDebug("bv_", t.getMessage());
        }
    }

    /** true puts the panel on the board in its kind's slot (a panel already there closes); false closes it. */
    public void show(final boolean visible) {
        try {
            final GameView board = GameHelper.hostContext;
            if (visible) {
                final BaseView old = board.getPanel(kind);
                // The old panel is closed first, while the slot still names it. Its own
                // show(false) then clears the slot and runs its onDismiss before this panel takes
                // over.
                if (old != null && old != this) old.show(false);
                board.setPanel(kind, this);
                if (getParent() == null) board.addView(this);
                bringToFront();
                return;
            }
            // The slot is cleared only if this panel still holds it, so closing a replaced panel
            // cannot empty a slot that a newer panel now occupies.
            if (board.getPanel(kind) == this) board.setPanel(kind, null);
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            // This runs on every close, even when the panel is already off the board, so a
            // repeated show(false) calls onDismiss again.
            onDismiss();
        } catch (final Throwable t) {
            GameHelper.logDebug("bv_s", t.getMessage());
        }
    }

    @Override
    public void onViewAction(final int code, final View view) {
        onClick(code, view);
    }

    public void onClick(final int code, final View view) {
    }

    public void onDismiss() {
    }

    public void onResult(final boolean confirmed) {
    }

    public void selectItem(final String item) {
    }

    public void refresh() {
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The board under an open panel takes no touches.
        return true;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        try {
            canvas.drawColor(Color.argb(235, 24, 40, 32));
            GameHelper.drawFrame(0, 0, getWidth(), getHeight(), canvas, rect);
        } catch (final Throwable t) {
            GameHelper.logDebug("bv_d", t.getMessage());
        }
    }
}
