/*
 * Turns a tap on a view into an image pick: the listener consumes the press, and on release it
 * fires the view's click and then calls pickImage on its PhotoInputLayout owner.
 */
package com.amazon.aps.ads.activity;

import android.view.MotionEvent;
import android.view.View;

import app.core.GameHelper;
import app.menu.PhotoInputLayout;

/**
 * The game's touch listener by kind. Kind 7: the photo in the settings; a tap opens the picture
 * chooser (PhotoInputLayout.pickImage).
 */
public final class PhotoTouchListener implements View.OnTouchListener {
    public final Object owner;
    public final int kind;

    public PhotoTouchListener(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // Any other kind leaves the event unconsumed, so the view's own handling runs.
        if (kind != 7) return false;
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // DOWN must be consumed, or the view never receives the matching UP.
                    return true;
                case MotionEvent.ACTION_UP:
                    // Consuming the touch bypasses the view's own click, so performClick keeps
                    // click listeners and accessibility informed.
                    view.performClick();
                    ((PhotoInputLayout) owner).pickImage();
                    return true;
            }
        } catch (final Throwable e) {
            GameHelper.logDebug("tPN_T", e.getMessage());
        }
        // Moves, cancels and a failed owner cast end here.
        return false;
    }
}
