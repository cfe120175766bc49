/*
 * Only kind 1 reacts to back: it casts owner to Activity and hands it to
 * MainActivity.showExitDialog, and any throwable from the cast or the dialog is logged. The
 * enabled flag goes straight to OnBackPressedCallback.
 */
package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.core.GameHelper;

import qu.ga.pika.MainActivity;

/**
 * The game's back callback by kind (registered by MainActivity from API 33). Kind 1: back closes
 * the open panel, else asks whether to exit (MainActivity.showExitDialog).
 */
public final class ExitBackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public ExitBackCallback(final int kind, final Object owner, final boolean enabled) {
        // With enabled false, the dispatcher does not call this callback until it is enabled.
        super(enabled);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        if (kind != 1) return;
        try {
            MainActivity.showExitDialog((Activity) owner);
        } catch (final Throwable e) {
            GameHelper.logDebug("a_bk", e.getMessage());
        }
    }
}
