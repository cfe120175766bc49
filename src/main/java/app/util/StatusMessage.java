/*
 * Carries one UI step to the main thread. A caller packs a target, an int value and a kind, then
 * posts the object to a Handler, and run dispatches on the kind. The target's type depends on the
 * kind (a String, a GameView or a TextIconButton). Each branch catches and logs its own failures,
 * so a wrong type never escapes run, and a kind other than 10, 11 or 12 does nothing.
 */
package app.util;

import android.widget.Toast;

import app.core.GameHelper;
import app.core.GameView;
import app.game.BluetoothGameView;
import app.game.ClientScreen;
import app.game.HostScreen;
import app.game.LobbyScreen;
import app.menu.TextIconButton;
import app.ui.BaseView;
import app.ui.MenuView;

/**
 * Main-thread step by kind: 10 shows a status text, 11 opens the game mode chosen in the
 * settings, 12 changes a button's type (and so its caption).
 */
public final class StatusMessage implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public StatusMessage(final Object target, final int value, final int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                // target is the text, value the Toast length (0 short, 1 long).
                try {
                    final String text = (String) target;
                    if (text == null || text.isEmpty()) return;
                    // The Toast takes its context from the host board, not from the target, so
                    // GameHelper.hostContext must be set when this runs.
                    Toast.makeText(GameHelper.hostContext.getContext(), text,
                            value == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
                } catch (final Throwable e) {
                    GameHelper.logDebug("sm_T", e.getMessage());
                }
                return;
            }
            case 11: {
                openMode((GameView) target, value);
                return;
            }
            case 12: {
                try {
                    final TextIconButton button = (TextIconButton) target;
                    // The type is set before invalidate, so the requested redraw sees the new
                    // value.
                    button.type = value;
                    button.invalidate();
                } catch (final Throwable e) {
                    GameHelper.logDebug("sm_B", e.getMessage());
                }
                return;
            }
        }
    }

    /**
     * Closes the settings menu and any second panel (About, a lobby), then opens the mode: 12 the
     * single-player options, 13 Bluetooth, 16 friends (HostScreen), 14 online (ClientScreen),
     * 15 Wi-Fi (LobbyScreen). Any other code only closes the panels.
     */
    private static void openMode(final GameView board, final int code) {
        try {
            // The settings panel closes before the code is checked, so even an unknown code hides
            // it.
            final BaseView menu = board.primaryPanel;
            if (menu != null) menu.show(false);
            // A lobby already open is closed before the new one starts, so its closing (which
            // stops its threads and connections) cannot cut the new one's.
            final BaseView old = board.secondaryPanel;
            if (old != null) old.show(false);
            final BaseView next;
            switch (code) {
                case 12:
                    // Only this case sets gameMode here, resetting it to 0 before the options menu
                    // is built.
                    GameHelper.gameMode = 0;
                    next = new MenuView(1);
                    break;
                case 13:
                    next = new BluetoothGameView();
                    break;
                case 14:
                    next = new ClientScreen();
                    break;
                case 15:
                    next = new LobbyScreen();
                    break;
                case 16:
                    next = new HostScreen();
                    break;
                default:
                    // Returning skips show, so after an unknown code no panel is left open.
                    return;
            }
            // The lobby constructors set GameHelper.gameMode themselves. Showing the panel puts it
            // in the board's second slot.
            next.show(true);
        } catch (final Throwable e) {
            GameHelper.logDebug("sm_M", e.getMessage());
        }
    }
}
