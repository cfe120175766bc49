package app.core;

/**
 * The local player's move with a dropped card, run off the main thread (the board's moves pause between plays):
 * 0 throws in while the defender takes, 1 attacks, 2 transfers, 3 covers the first attack it beats, 4 covers.
 */
public final class ActionThread extends Thread {
    public final int kind;
    public final TileView card;

    public ActionThread(final int kind, final TileView card) {
        this.kind = kind;
        this.card = card;
    }

    @Override
    public void run() {
        try {
            final GameView board = GameHelper.hostContext;
            final int seat = GameHelper.hintIndex;
            switch (kind) {
                case 0: board.canStartMove(seat, card); break;
                case 1: board.validateMove(seat, card); break;
                case 2: board.findEmptySlot(seat, card); break;
                case 3: board.canTakeCard(seat, card, -1); break;
                default: board.canSelectPile(seat, card);
            }
            returnHome(card);
        } catch (final Throwable t) {
            GameHelper.logException("at" + kind, t);
        }
    }

    /** A dropped card that the board refused is still in the local hand: it goes back to its place there. */
    static void returnHome(final TileView card) {
        final PagedLayout hand = GameHelper.getStack(GameHelper.hintIndex);
        if (hand != null && hand.cache.contains(card)) hand.relayout(hand.visible);
    }
}
