/*
 * MediaPlayer size listener that hands the new width and height, together with the player, to a
 * handler on the stored view.
 */
package app.dispatch2;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.j9_2;
import com.inmobi.media.m7_2;

public final class VideoSizeDispatcher implements MediaPlayer.OnVideoSizeChangedListener {
    public final int mode;
    /**
     * Must be a j9_2 for mode 0 and an m7_2 otherwise; the cast runs on every size change.
     */
    public final View view;

    public VideoSizeDispatcher(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        switch (mode) {
            case 0: j9_2.c((j9_2) view, mediaPlayer, width, height); break;
            default: m7_2.a((m7_2) view, mediaPlayer, width, height); break;
        }
    }
}
