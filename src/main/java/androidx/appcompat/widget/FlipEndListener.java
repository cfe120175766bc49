/*
 * Only kind 5 acts, and any other kind ends the animation without effect. For kind 5, owner must
 * be a PhotoInputLayout: its toggleView gets the icon that matches GameHelper.isMale, and a new
 * rotationY animation of GameHelper.animDuration turns it from 90 back to 0 degrees. Errors, such
 * as an owner of another type, are logged.
 */
package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import app.core.GameHelper;
import app.menu.PhotoInputLayout;

/**
 * The game's animation end listener by kind. Kind 5: the first half of the gender toggle's flip
 * (ToggleTouchListener) has ended edge-on; show the avatar of the new gender and turn it back.
 */
public final class FlipEndListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public FlipEndListener(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        if (kind != 5) return;
        try {
            final ImageView toggle = ((PhotoInputLayout) owner).toggleView;
            toggle.setImageBitmap(GameHelper.isMale ? GameHelper.maleIcon : GameHelper.femaleIcon);
            // Starting at 90 continues from the edge-on angle where the first half ended.
            final ObjectAnimator back = ObjectAnimator.ofFloat(toggle, "rotationY", 90.0f, 0.0f);
            back.setDuration(GameHelper.animDuration);
            back.start();
        } catch (final Throwable e) {
            GameHelper.logDebug("tpn_ae", e.getMessage());
        }
    }
}
