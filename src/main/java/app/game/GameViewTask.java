/*
 * Both modes change only which views are children of owner. They go through attach and detach, so
 * running a mode again adds or removes nothing twice. Mode 0 empties the view first and rebuilds
 * it; mode 1 works on top of what is already there.
 */
package app.game;

import android.os.Build;
import android.view.View;

import app.core.GameHelper;

/**
 * Main-looper step that lays out a lobby. Mode 0 builds (or, from restartGame, rebuilds) the lobby in state 5: the
 * captions, the list panel, the invite button and the spinner; the start button and the game options are taken
 * off. Mode 1 shows the table (state 8 after Start, or a player who joined someone else's table): the list and
 * the invite button give way to the players' names and the option buttons, and the play button for the one who
 * pressed Start.
 */
public final class GameViewTask implements Runnable {
    public final GameView owner;
    public final int mode;

    public GameViewTask(final GameView owner, final int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        final GameView view = owner;
        try {
            if (mode == 0) {
                view.state = 5;
                // After this every former child has no parent, so each attach below adds its view.
                view.removeAllViews();
                attach(view.topLabel);
                attach(view.panel);
                attach(view.pickButton);
                attach(view.indicator);
                view.bottomLabel.setText("");
                view.pickButton.postIconChange(1);
                view.hintButton.postIconChange(3);
                // The Bluetooth receiver asks to be discoverable when the adapter turns on, and from API 33 the lobby
                // no longer switches it off and on. So an adapter that is already on is asked here, once.
                if (view instanceof BluetoothGameView && Build.VERSION.SDK_INT >= 33 && view.listenThread == null) {
                    // Calls the receiver directly on this thread, with a null intent.
                    new BluetoothReceiver(view, 0).onReceive(view.getContext(), null);
                }
                return;
            }
            detach(view.panel);
            detach(view.pickButton);
            attach(view.bottomLabel);
            attach(view.confirmButton);
            attach(view.soundButton);
            if (view.state == 8) attach(view.hintButton);
            // Each option has an icon pair: 20 or 19 for teamPlay and 18 or 17 for transferRules.
            // MessageTask mode 2 uses the same pairs.
            view.confirmButton.postIconChange(GameHelper.teamPlay ? 20 : 19);
            view.soundButton.postIconChange(GameHelper.transferRules ? 18 : 17);
            if (view.indicator != null) view.bringChildToFront(view.indicator);
        } catch (final Throwable t) {
            GameHelper.logException("djvt" + mode, t);
        }
    }

    private void attach(final View child) {
        // A view that already has a parent, here or elsewhere, is skipped, since addView throws
        // for a view that has one.
        if (child != null && child.getParent() == null) owner.addView(child);
    }

    private void detach(final View child) {
        // Removes a view only from owner, leaving it alone if another parent holds it.
        if (child != null && child.getParent() == owner) owner.removeView(child);
    }
}
