/*
 * Extends Robolectric's MediaPlayer shadow so that any path can be played and each start prints
 * which sound it is.
 */
package start;

import android.media.MediaPlayer;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in of the device's speaker for the start: Robolectric's player, which plays any sound it is given (a raw
 * resource or a file, a second long) and tells what it plays when it starts: "sound: <resource name or file>".
 */
@Implements(MediaPlayer.class)
public class Speaker extends ShadowMediaPlayer {
    private String source;

    @Override
    @Implementation
    protected void setDataSource(String path) throws IOException {
        source = path;
        DataSource sound = DataSource.toDataSource(path);
        // Robolectric's player needs MediaInfo for a source. An unknown path gets a 1000 ms
        // duration with no preparation delay; a path already registered keeps its own.
        if (getMediaInfo(sound) == null) addMediaInfo(sound, new MediaInfo(1000, 0));
        super.setDataSource(path);
    }

    @Override
    @Implementation
    protected void start() {
        // Only a start from a state that is not playing prints. getSourceResId is 0 when the
        // player was given no raw resource, and then the path recorded by setDataSource is printed
        // instead.
        if (!isReallyPlaying()) {
            int raw = getSourceResId();
            String name = raw != 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(raw) : source;
            System.out.println("sound: " + name);
        }
        super.start();
    }
}
