/*
 * Reads the ScrollTracker's shared fields (lastScrollTime, scrollX and target) and writes the
 * chosen page back into the StylePicker. The tracker reposts this same instance until the idle
 * time is reached, and drawing the snap is left to a ScrollTask of kind 2 on the main looper. Any
 * throwable is logged rather than thrown.
 */
package androidx.activity;

import android.os.Handler;

import app.core.GameHelper;
import app.menu.StylePicker;
import app.menu.ScrollTask;
import app.menu.ScrollTracker;

/**
 * The game's snap step for a StylePicker picker (posted by ScrollTracker 200 ms after a scroll
 * starts): once scrolling has stopped for 200 ms, the picker moves to the nearest page and that
 * option becomes the selected one; while it still scrolls, this runs again later.
 */
public final class ScrollSnapTask implements Runnable {
    public final ScrollTracker tracker;

    public ScrollSnapTask(final ScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        final ScrollTracker tracker = this.tracker;
        try {
            final long idle = System.currentTimeMillis() - tracker.lastScrollTime;
            if (idle < 200L) {
                // Example: with 150 ms idle, this reposts after 50 ms, so the next check lands
                // when the window ends.
                tracker.postDelayed(this, 200L - idle);
                return;
            }
            tracker.lastScrollTime = -1L;
            final StylePicker picker = (StylePicker) tracker.target;
            final int count = picker.content.getChildCount();
            int page = Math.round(tracker.scrollX / picker.pageWidth);
            if (page > count - 1) page = count - 1;
            if (page < 0) page = 0;
            picker.currentPage = page;
            picker.selectedIndex = page;
            new Handler(picker.getContext().getMainLooper()).post(new ScrollTask(picker, 2));
        } catch (final Throwable e) {
            GameHelper.logDebug("tSh_S", e.getMessage());
        }
    }
}
