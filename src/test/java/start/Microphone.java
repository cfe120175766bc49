/*
 * Extends Robolectric's MediaRecorder shadow so that a recording leaves a file behind. start notes
 * the wall-clock time, and stop writes the elapsed milliseconds as text to the output path, if one
 * was set.
 */
package start;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Stand-in of the device's microphone for the start and the tests: Robolectric's recorder, which also writes what
 * it "heard" (the time it recorded, as bytes) to its output file when it stops, as a real recording would.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private long started;

    @Override
    @Implementation
    protected void start() {
        super.start();
        started = System.currentTimeMillis();
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) return;
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            // A recording stopped 1500 ms after start leaves the bytes of "recorded 1500 ms" in
            // the output file.
            out.write(("recorded " + (System.currentTimeMillis() - started) + " ms").getBytes());
        } catch (IOException e) {
            // stop declares no checked exception, so a failed write comes out unchecked.
            throw new IllegalStateException(e);
        }
    }
}
