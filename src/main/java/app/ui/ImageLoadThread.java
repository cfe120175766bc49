/*
 * Fetches the bitmap at url on its own thread, waits until auto-play is off, then posts an
 * ImageReadyTask with id, the bitmap, name and tag to the main looper one second later. A download
 * that throws leaves the bitmap null, and the task is posted anyway.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import app.core.GameHelper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import app.image.ImageReadyTask;

/**
 * Downloads an image, waits while auto-play runs, then hands it to the main thread.
 */
public final class ImageLoadThread extends Thread {

    public final String url;

    public final int id;

    public final String name;

    public final String tag;

    public ImageLoadThread(final String url, final int id, final String name, final String tag) {
        this.url = url;
        this.id = id;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = null;
            try {
                // A message without an image (or whose image fails) shows without one.
                final URLConnection conn = new URL(this.url).openConnection();
                conn.setDoInput(true);
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Throwable t) {
                // ignored
            }
            // Checked every 500 ms, so delivery can lag up to half a second after
            // hostContext.autoPlay clears.
            while (GameHelper.hostContext.autoPlay) {
                try {
                    Thread.sleep(500L);
                } catch (Throwable t) {
                    // ignored
                }
            }
            new Handler(GameHelper.hostContext.getContext().getMainLooper()).postDelayed(new ImageReadyTask(this.id, bitmap, this.name, this.tag), 1000L);
        } catch (Throwable t) {
            GameHelper.logAdvert("r_M4", t.getMessage());
        }
    }
}
