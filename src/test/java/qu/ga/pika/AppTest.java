/*
 * Base for the app's tests: before each one a GameServer starts on a free port and the app is
 * pointed at its HTTP port, and after each one it is stopped and the process-wide fields its
 * replies set are reset. Subclasses call start() to launch MainActivity and wait for the settings
 * menu, then find views by button code or text, tap them, answer invitation prompts and poll the
 * server's log. Views are reached through GameHelper.hostContext, so board() always gives the
 * board currently installed.
 */
package qu.ga.pika;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.core.GameHelper;
import app.core.GameView;
import app.core.InterstitialAds;
import app.menu.TextIconButton;
import app.ui.SettingsView;
import app.ui.InvitationView;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.GameServer;
import start.Devices;

/** What the app's tests share: the app launched to its main menu against their own server stand-in. */
@RunWith(start.AppRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class AppTest {
    protected GameServer server;
    protected ActivityController<? extends Activity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = GameServer.start(0);
        Devices.useServer(server.httpPort());
    }

    @After
    public void stopServer() {
        server.stop();
        Devices.useServer(0);
        // What the server's reply leaves in the process.
        InterstitialAds.primaryNetwork = "admob";
        MainActivity.serverMessage = "";
    }

    /** Launches MainActivity and waits for the main menu. */
    protected SettingsView start() throws Exception {
        controller = Devices.launch(new Intent());
        activity = (MainActivity) controller.get();
        assertTrue("main menu", Devices.until(() -> board().primaryPanel instanceof SettingsView, 10000));
        return (SettingsView) board().primaryPanel;
    }

    protected static GameView board() {
        return GameHelper.hostContext;
    }

    /** A finger's tap in the middle of the view. */
    protected static void tap(View v) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The tap lands at the view's centre in its own coordinates, with one down time shared
            // by both events.
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        Devices.idle(100);
    }

    /** The shown button with this code. */
    protected TextIconButton button(int code) {
        return find(activity.getWindow().getDecorView(), code);
    }

    /**
     * Searches depth first, children last to first, so of several shown buttons with the same code
     * the one added last is returned; a plain View gives a start index of -1 and skips the loop,
     * and null means none is shown.
     */
    private static TextIconButton find(View v, int code) {
        if (v instanceof TextIconButton && ((TextIconButton) v).type == code && v.isShown()) return (TextIconButton) v;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            TextIconButton b = find(((ViewGroup) v).getChildAt(i), code);
            if (b != null) return b;
        }
        return null;
    }

    /** The app's invitation prompt shows (within 10 s); its button (11 accept, 57 decline) answers. */
    protected static void answer(int code) {
        assertTrue(Devices.until(() -> board().invitePanel instanceof InvitationView, 10000));
        ViewGroup prompt = board().invitePanel;
        for (int i = 0; i < prompt.getChildCount(); i++)
            if (prompt.getChildAt(i) instanceof TextIconButton && ((TextIconButton) prompt.getChildAt(i)).type == code) tap(prompt.getChildAt(i));
        assertTrue(Devices.until(() -> board().invitePanel == null, 3000));
    }

    /** The text view at or below v whose text is this one. */
    protected static TextView find(View v, String text) {
        // contentEquals compares characters, so styled text still matches; children are searched
        // first to last and the first match wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Waits until a log line holding this text has reached the server. */
    protected boolean logged(String text) {
        return Devices.until(() -> server.logLines().stream().anyMatch(l -> l.contains(text)), 10000);
    }
}
