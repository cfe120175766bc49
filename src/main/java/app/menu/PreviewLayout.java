/*
 * A transparent framed panel holding a scroll view inset by a fifth of the card width on every
 * side, with a LinearLayout inside it exposed as list for DeviceListUpdater to fill. callback is
 * the GameView passed in, and the click listeners cast it to BaseView. refresh and highlight do
 * not change views directly: each posts a job to the main looper, so they can be called from any
 * thread, and the jobs run later in the order they were posted.
 */
package app.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GameHelper;
import app.game.GameView;

import io.bidmachine.DispatchRunnable;

import org.zaldetra.sdk.ads.interstitial.UiJob;

public final class PreviewLayout extends RelativeLayout {
    public final Rect bounds = new Rect();
    public View callback = null;
    public LinearLayout list = null;
    public static final int defaultMode;
    
    static 
        {
        defaultMode = 0;
        }

    public PreviewLayout(final GameView callback, float x, float y) 
        {
        super(GameHelper.hostContext.getContext());
        final float cardW = GameHelper.cardWidth;
        try
            {
            layout(0, 0, (int)x, (int)y);
            setBackgroundColor(Color.TRANSPARENT);
            this.callback = callback;
            // For example, with cardW 50 and x 600, the scroll view sits at (10,10) and is 580
            // wide.
            android.widget.ScrollView parent = GameHelper.addScrollView(
                this,
                cardW / 5, cardW / 5,
                x - 2 * (cardW / 5), y - 2 * (cardW / 5)
                );
            list = GameHelper.addLinearLayout(
                parent, x, true
                );
            }
        catch (Throwable e) 
            {
            GameHelper.logDebug("tl_", e.getMessage());
            }
        }
    
    @Override
    public final void onDraw(Canvas canvas)
        {
        try
            {
            GameHelper.drawFrame(
                0f, 0f, getWidth(), getHeight(), canvas, bounds
                );
            }
        catch (Throwable e) 
            {
            GameHelper.logDebug("tl_d", e.getMessage());
            }
        }
    
    /**
     * Posts DispatchRunnable code 20, so it runs in a later main-thread message than the caller.
     */
    public final void refresh()
        {
        new Handler(getContext().getMainLooper()).post(
            new DispatchRunnable(this, 20)
            );
        }
    
    /**
     * Posts UiJob code 9 with the row to highlight, again deferred to the main thread.
     */
    public final void highlight(TextView textView)
        {
        new Handler(getContext().getMainLooper()).post(
            new UiJob(9, this, textView)
            );
        }
    }
