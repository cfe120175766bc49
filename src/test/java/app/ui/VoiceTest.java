/*
 * Drives the board's microphone button under Robolectric: tapMic sends a touch down and up to the
 * static host board's mic button and idles so the response can land. One test checks the toast a
 * tap gives in game mode 0 and in mode 3 with no audio permission granted. The other grants the
 * permissions, wires a loopback socket pair in as the host link, seats a table, records, and reads
 * the single frame the peer end receives. All the state it sets lives in static GameHelper fields,
 * so hostLink is cleared afterwards.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.core.GameHelper;
import app.game.GameSession;

import io.sentry.x2_2;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.AppRunner;
import start.Devices;
import start.Microphone;

/** Voice messages: the board's microphone button, the recording, and the frame that goes to the table. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = Microphone.class)
public class VoiceTest {
    /**
     * Both events carry the same down time so the view sees one gesture; (5, 5) is in the button's
     * own coordinates.
     */
    static void tapMic() {
        android.view.View mic = GameHelper.hostContext.micButton;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 5, 5, 0);
            mic.dispatchTouchEvent(e);
            e.recycle();
        }
        Devices.idle(300);
    }

    @Test
    public void microphoneNeedsANetworkGameAndThePermission() throws Exception {
        // The board is built after launch, so the mic button is polled for up to 20 s before it is
        // used.
        Devices.launch(new Intent()).get();
        assertTrue(Devices.until(() -> GameHelper.hostContext.micButton != null, 20000));
        GameHelper.hostContext.dismissOverlay();
        GameHelper.gameMode = 0;
        tapMic();
        assertEquals(x2_2.b(65), ShadowToast.getTextOfLatestToast());
        GameHelper.gameMode = 3;
        tapMic();
        assertEquals(x2_2.b(67), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingIsSentToEveryoneAsOneFrame() throws Exception {
        Activity activity = Devices.launch(new Intent()).get();
        assertTrue(Devices.until(() -> GameHelper.hostContext.micButton != null, 20000));
        GameHelper.hostContext.dismissOverlay();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Port 0 lets the system pick a free port; link is the app's end and peer the accepted end
        // the test reads, and all three close on leaving the block.
        try (ServerSocket table = new ServerSocket(0); Socket link = new Socket("127.0.0.1", table.getLocalPort());
             Socket peer = table.accept()) {
            GameHelper.hostLink = link;
            GameHelper.gameMode = 3;
            // Seat 2 is this device, matching the 2 in the expected frame prefix.
            GameHelper.hintIndex = 2;
            // A table of seats 1, 2 (this device) and 4.
            GameHelper.stackOne.loaded = GameHelper.stackTwo.loaded = GameHelper.stackFour.loaded = true;
            GameHelper.stackThree.loaded = false;
            GameHelper.hostContext.pile1Label = new app.menu.LabeledImageLayout("Ann");
            GameHelper.hostContext.pile4Label = new app.menu.LabeledImageLayout("Bob");
            tapMic();
            assertTrue(GameHelper.hostContext.primaryPanel instanceof RecordingView);
            // The recording runs for 2.5 s before action 43 is sent to the recording panel.
            Devices.idle(2500);
            GameHelper.hostContext.primaryPanel.onClick(43, null);
            // The read blocks, so a frame that never comes fails the test after 15 s instead of
            // hanging it.
            peer.setSoTimeout(15000);
            Devices.idle(3000);
            InputStream in = peer.getInputStream();
            String text = new String(GameSession.readMessage(in));
            assertTrue(text, text.startsWith("audi_2_0_recorded "));
            assertTrue(text.endsWith("<X>"));
        } finally {
            GameHelper.hostLink = null;
        }
    }
}
