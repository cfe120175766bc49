/*
 * Keeps one seat's cards in a list ordered by slot, highest first, and lays them out on screen
 * through LayoutAnimTask. Every read and change of the list goes through methods synchronized on
 * the instance. layOut holds the same lock while its task runs, so a card added or removed by a
 * game thread never lands in the middle of a layout pass. relayout only queues the passes on the
 * main looper and returns at once.
 */
package app.core;

import android.os.Handler;

import java.util.ArrayList;

/**
 * The hand of one seat (1 to 4): its cards in order and where they are laid out. It holds no view, since
 * GameHelper makes the four hands in its static initializer.
 */
public final class PagedLayout {
    /** The seat, 1 to 4. */
    public final int layoutType;
    public final ArrayList<TileView> cache = new ArrayList<>();
    /** The seat's player is male (the small icon); false is female. */
    public boolean enabled;
    /** The seat takes part in the game. */
    public boolean loaded;
    /** The cards are fanned and shown. */
    public boolean visible;
    public float offsetX;
    public float offsetY;
    public float itemSize;

    public PagedLayout(final int seat) {
        this.layoutType = seat;
    }

    public synchronized int getCount() {
        return cache.size();
    }

    public synchronized TileView getItem(final int index) {
        // A negative or too large index gives null instead of throwing.
        return index >= 0 && index < cache.size() ? cache.get(index) : null;
    }

    /** Takes a card into the hand, which is kept in descending slot order; false when it is already there. */
    public synchronized boolean insertItem(final TileView card) {
        if (card == null || cache.contains(card)) return false;
        // The insertion point is past every card with a higher slot, so a new card goes before
        // cards of equal slot; e.g. slots [9, 5, 2] and a new 5 put the new card at index 1,
        // giving [9, 5, 5, 2].
        int at = 0;
        while (at < cache.size() && cache.get(at).slot > card.slot) at++;
        cache.add(at, card);
        card.setMode(layoutType);
        return true;
    }

    public synchronized boolean removeItem(final TileView card) {
        return cache.remove(card);
    }

    public synchronized void clear() {
        cache.clear();
    }

    /** Lays the hand out again on the main looper: into place, then fanned, the local hand enlarged. */
    public void relayout(final boolean visible) {
        try {
            this.visible = visible;
            final Handler handler = new Handler(GameHelper.hostContext.getContext().getMainLooper());
            // Posts run in the order given, so pass 2 always comes before pass 1, and pass 0, when
            // posted, comes last.
            handler.post(() -> layOut(2));
            handler.post(() -> layOut(1));
            // The local hand is enlarged where the screen is tall enough for it.
            if (layoutType == GameHelper.hintIndex && GameHelper.screenHeight > GameHelper.screenWidth)
                handler.post(() -> layOut(0));
        } catch (final Throwable t) {
            GameHelper.logException("hr", t);
        }
    }

    /** Lays out the hand as it is when the task runs; a game thread that takes or gives a card waits for it. */
    private synchronized void layOut(final int mode) {
        new LayoutAnimTask(this, cache.size(), mode).run();
    }
}
