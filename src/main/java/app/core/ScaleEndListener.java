/*
 * Chains a second scaling step: when the animation it listens to ends, it animates the tile's
 * scaleX and scaleY together from startScale to endScale over GameHelper.animDuration.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class ScaleEndListener extends AnimatorListenerAdapter {
    public ScaleEndListener(final TileView view, final float start, final float end) {
        this.view = view;
        this.startScale = start;
        this.endScale = end;
    }

    @Override
    public final void onAnimationEnd(final Animator l) {
        final float start = this.startScale;
        final float end = this.endScale;
        final View view = this.view;
        
        try {
            final AnimatorSet inner = new AnimatorSet();

            inner.setDuration(GameHelper.animDuration);
            inner.playTogether(ObjectAnimator.ofFloat(view, "scaleX", start, end),
                               ObjectAnimator.ofFloat(view, "scaleY", start, end));
            inner.start();
        } catch (final Throwable t) {
            // If building or starting the animation fails, the tile jumps straight to the end
            // scale so it still finishes at its target size.
            view.setScaleX(end);
            view.setScaleY(end);
        }
    }

    public final float startScale;
    public final float endScale;
    public final TileView view;
}
