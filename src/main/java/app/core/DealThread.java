/*
 * Posts the deck display to the main looper and sleeps three animation durations so it can play.
 * It then runs board.dealAll on this thread, which itself sleeps between cards.
 */
package app.core;

import android.os.Handler;

import io.bidmachine.DispatchRunnable;

/**
 * Deals a game on the board from its session code, off the main thread: the deck is stacked and shown
 * (DispatchRunnable 18), then the board deals and plays.
 */
public final class DealThread extends Thread {
    public final GameView board;
    public final String code;

    public DealThread(final GameView board, final String code) {
        this.board = board;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            new Handler(board.getContext().getMainLooper()).post(new DispatchRunnable(this, 18));
            Thread.sleep(GameHelper.animDuration * 3L);
            board.dealAll();
        } catch (final Throwable t) {
            // A failure stops the deal with only a log entry, and the board stays as deal left it.
            GameHelper.logException("ct_r", t);
        }
    }
}
