package app.core;

import android.os.Handler;

import io.bidmachine.DispatchRunnable;

/**
 * Deals a game on the board from its session code, off the main thread: the deck is stacked and shown
 * (DispatchRunnable 18), then the board deals and plays.
 */
public final class ContainerThread extends Thread {
    public final GameView container;
    public final String code;

    public ContainerThread(final GameView container, final String code) {
        this.container = container;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            new Handler(container.getContext().getMainLooper()).post(new DispatchRunnable(this, 18));
            Thread.sleep(GameHelper.animDuration * 3L);
            container.dealAll();
        } catch (final Throwable t) {
            GameHelper.logException("ct_r", t);
        }
    }
}
