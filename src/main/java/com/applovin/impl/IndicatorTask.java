/*
 * Animates a spinner by reposting one Runnable to the main looper every 100 ms, with the static
 * ticker naming the only live loop. A kind-8 task turns the loop on or off; kind 9 is the loop
 * itself.
 */
package com.applovin.impl;

import android.os.Handler;
import android.os.Looper;

import app.core.GameHelper;
import app.game.GameView;
import app.menu.SpriteView;

/**
 * The lobby's waiting spinner, on the main thread. Kind 8 shows (true) or hides (false) the lobby's indicator;
 * while it is shown, kind 9 steps its frame through 1..8 every 100 ms. Hiding sets frame 0, which draws nothing.
 */
public final class IndicatorTask implements Runnable {
    /** The step now running; a step that is no longer this one stops. */
    private static IndicatorTask ticker;
    public final int kind;
    public final GameView view;
    public final boolean visible;

    public IndicatorTask(final int kind, final GameView view, final boolean visible) {
        this.kind = kind;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void run() {
        try {
            final SpriteView sprite = view.indicator;
            if (sprite == null) return;
            if (kind == 8) {
                sprite.enabled = visible;
                if (!visible) {
                    ticker = null;
                    sprite.frame = 0;
                    sprite.invalidate();
                    return;
                }
                // A repeated show while a loop runs starts no second loop, so frames never advance
                // twice per tick.
                if (ticker != null) return;
                ticker = new IndicatorTask(9, view, true);
                ticker.run();
                return;
            }
            // After a hide and a new show, the old loop's pending post finds a different ticker
            // here and drops out.
            if (this != ticker || !sprite.enabled) return;
            // Frame 0 steps to 1, and frame 8 wraps back to 1.
            sprite.frame = sprite.frame % 8 + 1;
            sprite.invalidate();
            new Handler(Looper.getMainLooper()).postDelayed(this, 100L);
        } catch (final Throwable t) {
            GameHelper.logDebug("tw" + kind, t.getMessage());
        }
    }
}
