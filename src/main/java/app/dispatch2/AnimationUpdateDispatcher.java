/*
 * Routes each ValueAnimator frame to a handler chosen by mode.
 */
package app.dispatch2;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.e1_2;

import animation.AnimationOwner;

import com.inmobi.media.g8_2;
import com.inmobi.media.r0_2;

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int mode;
    /**
     * Must be a g8_2.a_2 for modes 0 and 1, otherwise an AnimationOwner whose host is an e1_2;
     * wrong types fail with ClassCastException on the first frame.
     */
    public final Object owner;

    public AnimationUpdateDispatcher(View view, int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: r0_2.a((g8_2.a_2) owner, view, animation); break;
            case 1: r0_2.b((g8_2.a_2) owner, view, animation); break;
            // This branch ignores the stored view and the animator and just redraws the parent of
            // the host's e view.
            default: ((View) ((e1_2) ((AnimationOwner) owner).host).e.getParent()).invalidate(); break;
        }
    }
}
