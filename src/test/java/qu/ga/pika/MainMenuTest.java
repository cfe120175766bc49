/*
 * Exercises the main settings menu: each test launches the app to its SettingsView through
 * AppTest, taps tokens by kind and buttons by code, and checks the static GameHelper fields, the
 * intents Robolectric records as started, the latest toast or the server's log. token() finds the
 * pickers' TokenViews the way AppTest finds buttons, but without checking that they are shown.
 */
package qu.ga.pika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.core.GameHelper;
import app.game.HostScreen;
import app.menu.TokenView;
import app.ui.MenuView;
import app.ui.SettingsView;
import io.sentry.x2_2;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import start.Devices;

public class MainMenuTest extends AppTest {
    /** Language, sound and animation pickers, the rules link in the chosen language, the layout toggle and share. */
    @Test
    public void rowsPickSettingsAndOpenLinks() throws Exception {
        SettingsView menu = start();
        // One tap on each of the token kinds 1, 2 and 3 is expected to leave x2_2.l at 1, sound
        // muted and animations at 70.
        tap(token(menu, 1));
        tap(token(menu, 2));
        tap(token(menu, 3));
        assertEquals(1, x2_2.l);
        assertTrue(GameHelper.soundMuted);
        assertEquals(70, GameHelper.animDuration);
        tap(button(4));
        // getNextStartedActivity takes the oldest recorded intent off the shadow's queue, so each
        // tap's intent is read right after it.
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertEquals("uk.wikipedia.org", rules.getData().getHost());
        tap(button(7));
        assertTrue(GameHelper.layoutOption);
        assertNotNull(button(8));
        tap(button(9));
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share goes out as an SMS intent whose body carries the app's package id, and is logged
        // to the server as a link.
        assertEquals("sms:", share.getDataString());
        assertTrue(share.getStringExtra("sms_body").contains("id=qu.ga.pika"));
        assertTrue(logged("link tmC"));
    }

    /** About opens its popup once; the feedback typed there reaches the server and the field empties. */
    @Test
    public void aboutSendsFeedbackToTheServer() throws Exception {
        start();
        tap(button(5));
        MenuView about = (MenuView) board().secondaryPanel;
        // A second About tap must leave the same popup, not open another.
        tap(button(5));
        assertSame(about, board().secondaryPanel);
        ((TextView) about.actionView).setText(" Nice game ");
        tap(button(38));
        assertTrue(logged("msg feedback"));
        assertTrue(server.logLines().toString().contains(": Nice game"));
        // The emptying of the field is polled for up to 2 s after the send.
        assertTrue(Devices.until(() -> ((TextView) about.actionView).length() == 0, 2000));
    }

    /** The photo opens the picker (again after a cancel), whose picture is kept; the gender toggle flips the gender. */
    @Test
    public void photoPickerAndGenderToggle() throws Exception {
        SettingsView menu = start();
        // A 40 by 40 PNG in the cache directory serves as the picked picture.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(menu.nameInput.photoView);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // After a cancel the second tap must open the chooser again; the OK result then has the
        // picture copied to foto.png in the files directory.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        tap(menu.nameInput.photoView);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(Devices.until(() -> new File(activity.getFilesDir(), "foto.png").length() > 0, 3000));
        // The gender before the toggle is read so the check holds whichever gender was stored.
        boolean male = GameHelper.isMale;
        tap(menu.nameInput.toggleView);
        assertEquals(!male, GameHelper.isMale);
    }

    /** The pickers, the mode chosen (Computer, then Friends) and the name apply on OK, which opens that mode. */
    @Test
    public void okAppliesPickersAndOpensTheChosenMode() throws Exception {
        SettingsView menu = start();
        // Each picker's current item is tapped, and the applied style is derived from its index:
        // table index 0 gives tableStyle 1, and card index 2 gives (2 + 1) % 3 = 0.
        int table = menu.tablePicker.selectedIndex, cards = menu.cardPicker.selectedIndex;
        tap(((ViewGroup) menu.tablePicker.content).getChildAt(table));
        tap(((ViewGroup) menu.cardPicker.content).getChildAt(cards));
        tap(button(12));
        menu.nameInput.inputField.setText(" Ann-Marie ");
        tap(button(3));
        // Cleaning " Ann-Marie " drops the spaces and the hyphen.
        assertEquals("AnnMarie", GameHelper.playerName);
        assertEquals(table + 1, GameHelper.tableStyle);
        assertEquals((cards + 1) % 3, GameHelper.cardStyle);
        assertTrue(board().secondaryPanel instanceof HostScreen);
        // OK takes the menu off the primary panel and opens the chosen mode's screen in the
        // secondary one.
        assertNull(board().primaryPanel);
    }

    /** Computer's OK opens the game options, whose Deal puts a new board on the screen. */
    @Test
    public void computerDealInstallsTheBoard() throws Exception {
        SettingsView menu = start();
        menu.nameInput.inputField.setText("Ann");
        // The first OK opens the options menu; the second tap on the same code is Deal, after
        // which hostContext must be a SinglePlayerView and the very view installed as the
        // activity's content.
        tap(button(3));
        assertTrue(board().secondaryPanel instanceof MenuView);
        tap(button(3));
        assertTrue(Devices.until(() -> board() instanceof app.screen.SinglePlayerView, 3000));
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(board(), content);
    }

    /** OK with a name that cleaning leaves empty asks for the name and opens nothing. */
    @Test
    public void okWithoutANameAsksForIt() throws Exception {
        SettingsView menu = start();
        menu.nameInput.inputField.setText(" #?! ");
        tap(button(3));
        // " #?! " cleans to nothing, so a toast asks for the name and both panels stay as they
        // were.
        assertEquals(x2_2.b(55), ShadowToast.getTextOfLatestToast());
        assertSame(menu, board().primaryPanel);
        assertNull(board().secondaryPanel);
    }

    /** A finger laid on a button and dragged up scrolls the list and clicks nothing. */
    @Test
    public void scrollingFromAButtonClicksNothing() throws Exception {
        start();
        View share = button(9);
        // Arrays let the lambda count clicks; at receives the button's position in the window.
        int[] clicks = {0}, at = new int[2];
        share.setOnClickListener(v -> clicks[0]++);
        share.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // One down 10 px inside the button's corner, then ten moves each 15 px higher, 150 px in
        // all, are sent to the decor view so the list's scroll handling sees the drag.
        for (int i = 0; i <= 10; i++) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 10 - 15 * i, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(e);
            e.recycle();
        }
        assertEquals(0, clicks[0]);
    }

    private static TokenView token(View v, int kind) {
        if (v instanceof TokenView && ((TokenView) v).kind == kind) return (TokenView) v;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            TokenView t = token(((ViewGroup) v).getChildAt(i), kind);
            if (t != null) return t;
        }
        return null;
    }
}
