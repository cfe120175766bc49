/*
 * A horizontal scroll view that records the latest scroll offset and the time of each scroll
 * change. It schedules a ScrollSnapTask 200 ms after a change, but only when lastScrollTime is -1.
 * Nothing in this class sets it back to -1, so after the first change no further task is scheduled
 * from here unless another class resets it.
 */
package app.menu;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.activity.ScrollSnapTask;

import app.core.GameHelper;

public final class ScrollTracker extends HorizontalScrollView {
    public View target;
    public long lastScrollTime;
    public int scrollX;

    public ScrollTracker(final View target) {
        super(GameHelper.hostContext.getContext());
        lastScrollTime = -1L;
        scrollX = 0;
        try {
            this.target = target;
        } catch (final Throwable e) {
            GameHelper.logDebug("tSh_", e.getMessage());
        }
    }
    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        try {
            super.onScrollChanged(x, y, oldX, oldY);
            scrollX = x;
            // -1 is the marker set by the constructor; every change then overwrites it with the
            // current time.
            if (lastScrollTime == -1L) {
                postDelayed(
                        new ScrollSnapTask(this), 200L);
            }
            lastScrollTime = System.currentTimeMillis();
        } catch (final Throwable e) {
            GameHelper.logDebug("tSh_C", e.getMessage());
        }
    }
}
