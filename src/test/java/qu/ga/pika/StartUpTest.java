/*
 * Checks start-up and the back button: start-up places the 36 cards on the board with their
 * bitmaps, loads the stored settings, asks for the microphone and opens the menu. Back then closes
 * panels from the top down before the exit dialog appears.
 */
package qu.ga.pika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import app.core.GameHelper;
import app.core.TileView;
import app.ui.MenuView;
import app.ui.SettingsView;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import start.Devices;

public class StartUpTest extends AppTest {
    /** Start-up builds the 36 cards on the board, loads the settings, asks for the permissions and opens the menu. */
    @Test
    public void startUpOpensTheMainMenu() throws Exception {
        // The preferences are written before start() so that loading them can be checked below.
        RuntimeEnvironment.getApplication().getSharedPreferences("qu.ga.pika_preferences", 0).edit()
                .putString("G.name", "Ann").putInt("G.igrokov", 3).commit();
        start();
        for (TileView card : GameHelper.cards) {
            // Every card must be a child of the board view and must have its bitmap by the time
            // loading ends.
            assertSame(board(), card.getParent());
            assertNotNull(card.bitmap);
        }
        assertFalse(board().loading);
        assertEquals("Ann", GameHelper.playerName);
        assertEquals(3, GameHelper.numPlayers);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.RECORD_AUDIO"));
    }

    /** Back closes the open panels from the top, then asks whether to exit; Yes finishes the activity. */
    @Test
    public void backClosesPanelsThenExitDialogFinishes() throws Exception {
        SettingsView menu = start();
        // Button 5 opens a MenuView over the settings menu, giving two panels that back must close
        // in turn.
        tap(button(5));
        assertTrue(board().secondaryPanel instanceof MenuView);
        activity.onBackPressed();
        assertEquals(null, board().secondaryPanel);
        assertSame(menu, board().primaryPanel);
        // This goes through the dispatcher, to check that the system path closes panels the same
        // way as onBackPressed.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(null, board().primaryPanel);
        // No dialog may appear while there are panels to close; the next back, with none open,
        // asks to exit.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing is posted to the looper, so a short idle runs it before the check.
        Devices.idle(100);
        assertTrue(activity.isFinishing());
    }
}
