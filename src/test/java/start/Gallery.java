/*
 * Two Robolectric shadows for reading pictures. MediaStore.Images.Media.getBitmap decodes the
 * bytes that the content resolver streams for the picked Uri. IoBridge's descriptor close is done
 * through java.io, so BitmapFactory.decodeFile can finish.
 */
package start;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in of the device's gallery for the start: the picture that the picker gives (the start's step photo FILE)
 * is read as the framework reads it, from its stream, where Robolectric's own MediaStore gives a blank bitmap.
 */
@Implements(MediaStore.Images.Media.class)
public class Gallery {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri picture) throws IOException {
        // The stream is closed even when decoding fails; decodeStream returns null, not an
        // exception, for bytes it cannot decode.
        try (InputStream in = resolver.openInputStream(picture)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Image files (the photo saved as foto.png, BitmapFactory.decodeFile) are closed through libcore, whose
     * Robolectric stand-in needs java.io opened to it on this JVM, so every decodeFile failed: closed here as the
     * JVM closes a file.
     */
    @Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
    public static class Files {
        @Implementation
        protected static void closeAndSignalBlockedThreads(FileDescriptor file) throws IOException {
            // A null or already invalid descriptor is left alone; wrapping it in a FileInputStream
            // and closing that releases the descriptor.
            if (file != null && file.valid()) new FileInputStream(file).close();
        }
    }
}
