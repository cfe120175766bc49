/*
 * Checks the start-up message panel fed by the test server: a plain text message with a link, an
 * update notice when the server reports a newer version, and a numbered message that shows its
 * image as a banner. Each test starts the app, waits up to 25 s for a PromoView in the message
 * panel, then checks its mode, its text or the intent that Open starts.
 */
package qu.ga.pika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ui.PromoView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import start.Devices;

public class PromoTest extends AppTest {
    /** The server's message shows at start, without an image too; Open follows its link, Close closes it. */
    @Test
    public void serverMessageShowsAtStart() throws Exception {
        // The message number is 0, so the message shows as text only, with no image.
        server.setMessage("[mess]0[/mess][link]https://example.org/news[/link][text]Hello^^World^[/text]");
        start();
        assertTrue(Devices.until(() -> board().messagePanel instanceof PromoView, 25000));
        assertTrue(text(board().messagePanel).contains("Hello\r\nWorld\r\n"));
        // The intent that Open starts carries the message's link as its data.
        tap(button(23));
        assertEquals("https://example.org/news", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(button(26));
        assertNull(board().messagePanel);
    }

    /** A newer version on the server shows the update notice, whose Open goes to the store. */
    @Test
    public void newerVersionShowsTheUpdateNotice() throws Exception {
        // A version number above the app's own makes the statistics reply trigger the update
        // notice, which is mode 0.
        server.setVersion("1000002");
        start();
        // The start's own upload may come back before onStart reloads the stored flag; this one comes after it.
        MainActivity.sendStatistics();
        assertTrue(Devices.until(() -> board().messagePanel instanceof PromoView, 25000));
        assertEquals(0, ((PromoView) board().messagePanel).mode);
        tap(button(23));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=qu.ga.pika", store.getDataString());
    }

    /** A message number other than 0 shows the message's image as a banner. */
    @Test
    public void numberedMessageShowsItsImageAsBanner() throws Exception {
        start();
        File image = new File(activity.getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Message number 3 puts the panel in mode 2 and loads the image from the file URI into the
        // banner.
        PromoView.showMessage("[mess]3[/mess][img]" + image.toURI() + "[/img][text]News[/text]");
        assertTrue(Devices.until(() -> board().messagePanel instanceof PromoView, 25000));
        PromoView promo = (PromoView) board().messagePanel;
        assertEquals(2, promo.mode);
        assertNotNull(promo.banner);
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        // The children are walked from last to first, so the text comes out in reverse child
        // order; the test only checks that it contains the expected text.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
