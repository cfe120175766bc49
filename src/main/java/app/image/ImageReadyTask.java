/*
 * Hands the loaded bitmap, title, link and mode to a new PromoView. A bitmap that arrives while
 * the host's message panel is set is dropped, not queued. Any failure goes only to the advert log.
 */
package app.image;

import android.graphics.Bitmap;

import app.core.GameHelper;
import app.ui.PromoView;

/** On the main thread, once the server message's image is loaded: shows the message, unless one shows. */
public final class ImageReadyTask implements Runnable {
    public final int mode;
    public final Bitmap bitmap;
    public final String title;
    public final String link;

    public ImageReadyTask(final int mode, final Bitmap bitmap, final String title, final String link) {
        this.mode = mode;
        this.bitmap = bitmap;
        this.title = title;
        this.link = link;
    }

    @Override
    public void run() {
        try {
            if (GameHelper.hostContext.messagePanel == null) new PromoView(mode, bitmap, title, link).show(true);
        } catch (final Throwable t) {
            GameHelper.logAdvert("r_M5", t.getMessage());
        }
    }
}
