/*
 * Reads every touch on the profile toggle. Down is consumed, up flips the value and animates, and
 * any other action is passed on as a click on the parent layout. On up it starts a 0 to 90 degree
 * rotationY animation whose end is handled by FlipEndListener code 5. When no stored photo was
 * loaded, it also swaps the photo's icon and posts DispatchRunnable code 21.
 */
package app.menu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.FlipEndListener;

import app.core.GameHelper;

import io.bidmachine.DispatchRunnable;

/**
 * On finger release this flips GameHelper.isMale and turns the toggle image about its vertical
 * axis.
 */
public final class ToggleTouchListener implements View.OnTouchListener 
    {
    public final PhotoInputLayout owner;
    public final boolean startOn;

    public ToggleTouchListener(PhotoInputLayout owner, boolean startOn) 
        {
        this.owner = owner;
        this.startOn = startOn;
        }

    @Override
    public final boolean onTouch(View view, MotionEvent event) 
        {
        // Read before the try, so the flip is based on the value at the time of the touch.
        final boolean running = GameHelper.isMale;
        final PhotoInputLayout parent = owner;
        final View toggle = parent.toggleView;
        try 
            {
            final int action = event.getAction() & MotionEvent.ACTION_MASK;
            // Returning true on down is needed for the view to receive the following up.
            if (action == MotionEvent.ACTION_DOWN) return true;
            
            // Moves, cancels and other actions forward a click to the parent and are not consumed.
            if (action != MotionEvent.ACTION_UP) 
                {
                parent.performClick();
                return false;
                }
            
            // XOR with true is plain negation.
            GameHelper.isMale = running ^ true;
            AnimatorSet animatorSet;
            (animatorSet = new AnimatorSet()).setDuration(
                GameHelper.animDuration
                );
            ObjectAnimator button = null;
            try 
                {
                button = ObjectAnimator.ofFloat(
                    toggle, "rotationY", 0.0f, 90.0f
                    );
                animatorSet.play(button);
                } 
            catch (Throwable e2) 
                {
                // If the animator cannot be built, the view is set straight to its end angle.
                toggle.setRotationY(90);
                }
            animatorSet.addListener(
                new FlipEndListener(parent, 5));
            animatorSet.start();
            // without a stored photo the photo view shows the toggle's icon
            if (!startOn)
                {
                ImageView photo = parent.photoView;
                // The icon follows the new isMale value.
                photo.setImageBitmap(GameHelper.isMale ? 
                    GameHelper.maleIcon : GameHelper.femaleIcon
                    );
                // Posted, so it runs after this touch handler has returned.
                new Handler(parent.getContext().getMainLooper()).
                    post(new DispatchRunnable(parent, 21));
                }
            return true;
            }
        catch (final Throwable e) 
            {
            // On any failure, the touch falls back to a parent click and is reported as not
            // consumed.
            GameHelper.logDebug("tpn_gen", e.getMessage());
            parent.performClick();
            return false;
            }
        }
    }
