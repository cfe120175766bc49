/*
 * Builds a scroll view that holds a row of equal-width image pages inside a framed view, and keeps
 * currentPage and selectedIndex equal after every move. The constructor clamps the saved style and
 * builds the pages, and the first layout scrolls to the starting page. A tap posts ScrollTask to
 * the main looper. nextPage and previousPage change both indices and scroll back to the start
 * themselves whenever they reach page 0.
 */
package app.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.core.GameHelper;

/**
 * Horizontal picker showing one option image per page: kind 1 the table backgrounds (three
 * images and "none"), kind 2 the card sets (their card backs). Swiping snaps to a page
 * (ScrollTracker, androidx.activity.ScrollSnapTask); tapping the image goes to the next option. currentPage is
 * the page shown and selectedIndex the option chosen (read by SettingsView on OK).
 */
public final class StylePicker extends RelativeLayout implements View.OnClickListener {
    /**
     * An option's index in these arrays is the style number read from tableStyle or cardStyle, so
     * the order must stay fixed.
     */
    private static final int[] TABLES = {2131231019, 2131231020, 2131231021, 0};
    private static final int[] CARD_BACKS = {2131230760, 2131231012, 2131231155};

    public final int kind;
    public int selectedIndex;
    public int currentPage;
    public float pageWidth;
    public LinearLayout content;
    public ScrollTracker scrollView;
    public final Rect bounds = new Rect();
    /**
     * Set by the first layout, so later layouts leave the user's scroll position alone.
     */
    public boolean positioned = false;

    public StylePicker(final float width, final float height, final int kind) {
        super(GameHelper.hostContext.getContext());
        this.kind = kind;
        final int[] options = kind == 1 ? TABLES : CARD_BACKS;
        // Starts at the current setting.
        selectedIndex = kind == 1 ? GameHelper.tableStyle : GameHelper.cardStyle;
        // A saved value out of range, e.g. cardStyle 5 with three card sets, starts at 0.
        if (selectedIndex < 0 || selectedIndex >= options.length) selectedIndex = 0;
        currentPage = selectedIndex;
        pageWidth = width;
        try {
            setBackgroundColor(Color.TRANSPARENT);
            // A RelativeLayout does not call onDraw unless this is cleared, and the frame is drawn
            // there.
            setWillNotDraw(false);
            scrollView = new ScrollTracker(this);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
            addView(scrollView);
            content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.HORIZONTAL);
            // -2 is WRAP_CONTENT, so the row is as wide as all its pages together.
            content.setLayoutParams(new FrameLayout.LayoutParams(-2, (int) height));
            scrollView.addView(content);
            // Each page is inset by the frame so the frame drawn around the picker stays visible.
            final int inset = GameHelper.cardWidth / 10;
            for (int i = 0; i < options.length; i++) {
                // The "none" table (id 0, the last option) gets no image: an empty framed page.
                final CheckableImageView page = GameHelper.addImageView(content, width, height,
                        options[i], null, false);
                // A page that could not be made is skipped. nextPage counts children, so it wraps
                // at the pages that exist.
                if (page == null) continue;
                // e.g. cardWidth 100 gives a 10 px inset on every side.
                page.setPadding(inset, inset, inset, inset);
                page.setOnClickListener(this);
            }
        } catch (final Throwable e) {
            GameHelper.logDebug("tSv_", e.getMessage());
        }
    }

    /** Next option; after the last one it starts again at the first. */
    public final void nextPage() {
        // e.g. four table pages step 0, 1, 2, 3, then back to 0.
        final int count = content.getChildCount();
        if (currentPage + 1 < count) {
            currentPage++;
        } else {
            currentPage = 0;
            // ScrollTask scrolls only for currentPage > 0, so the way back to the first page is done
            // here.
            scrollView.scrollTo(0, 0);
        }
        selectedIndex = currentPage;
    }

    /** Previous option, stopping at the first. */
    public final void previousPage() {
        // Reaching or staying at page 0 scrolls to the start here, as nextPage does when it wraps.
        if (currentPage > 0) currentPage--;
        if (currentPage == 0) scrollView.scrollTo(0, 0);
        selectedIndex = currentPage;
    }

    @Override
    public final void onClick(final View v) {
        new Handler(getContext().getMainLooper()).post(new ScrollTask(this, 0));
    }

    @Override
    protected final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        // The scroll position can only be set once the pages have their size.
        if (!positioned && scrollView != null) {
            positioned = true;
            // One page is pageWidth wide, so e.g. currentPage 2 with width 300 scrolls to x 600.
            scrollView.scrollTo(currentPage * (int) pageWidth, 0);
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        try {
            GameHelper.drawFrame(0.0f, 0.0f, getWidth(), getHeight(), canvas, bounds);
        } catch (final Throwable e) {
            GameHelper.logDebug("tSv_D", e.getMessage());
        }
    }
}
