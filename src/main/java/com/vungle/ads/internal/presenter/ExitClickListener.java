/*
 * Finishes the owner Activity when a dialog button is pressed and kind is 1, and does nothing for
 * any other kind. The which argument is never read, so every button of a dialog using this
 * listener acts the same.
 */
package com.vungle.ads.internal.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import app.core.GameHelper;

/**
 * The game's dialog button listener by kind. Kind 1: "Yes" in the exit dialog finishes the
 * activity.
 */
public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public ExitClickListener(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (kind != 1) return;
        // The cast sits inside the try, so an owner that is not an Activity is logged under "a_ex"
        // and does not escape the click.
        try {
            ((Activity) owner).finish();
        } catch (final Throwable e) {
            GameHelper.logDebug("a_ex", e.getMessage());
        }
    }
}
