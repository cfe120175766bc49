package app.menu;

import android.os.Handler;
import android.view.View;

import app.core.GameHelper;

/**
 * Main-thread paging step for StylePicker. Mode 0 goes to the next page and mode 1 to the previous
 * one; modes 2 and above scroll to the current page.
 */
public final class ScrollTask implements Runnable {
    public final StylePicker scroller;
    public final int mode;

    public ScrollTask(final StylePicker scroller, final int mode) {
        this.mode = mode;
        this.scroller = scroller;
    }
    @Override
    public final void run() {
        final StylePicker scroller = this.scroller;
        final View content = scroller.content;
        switch (mode) {
            case 0: {
                try {
                    scroller.nextPage();
                    content.requestLayout();
                    content.computeScroll();
                    // The scroll is posted rather than run here, so it runs in a later main-thread
                    // message than the page change. On the first page, nothing is scrolled.
                    if (scroller.currentPage > 0) {
                        new Handler(scroller.getContext().getMainLooper()).post(
                                new ScrollTask(this.scroller, 2));
                    }
                } catch (final Throwable e) {
                    GameHelper.logDebug("tS_7", e.getMessage());
                }
                return;
            }
            case 1: {
                try {
                    scroller.previousPage();
                    content.requestLayout();
                    content.computeScroll();
                    if (scroller.currentPage > 0) {
                        new Handler(scroller.getContext().getMainLooper()).post(
                                new ScrollTask(this.scroller, 3));
                    }
                } catch (final Throwable e) {
                    GameHelper.logDebug("tS_5", e.getMessage());
                }
                return;
            }
            case 2: {
                try {
                    // The offset is currentPage times the page width truncated to int. For example,
                    // page 3 at a page width of 320.5 scrolls to 960.
                    scroller.scrollView.scrollTo(scroller.currentPage * (int) scroller.pageWidth, 0);
                } catch (final Throwable e) {
                    GameHelper.logDebug("tS_8", e.getMessage());
                }
                return;
            }
            default: {
                try {
                    scroller.scrollView.scrollTo(scroller.currentPage * (int) scroller.pageWidth, 0);
                } catch (final Throwable e) {
                    GameHelper.logDebug("tS_6", e.getMessage());
                }
                return;
            }
        }
    }
}
