// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.VideoSizeDispatcher (a video view) calls;
// does nothing.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class m7_2 extends View {

    public m7_2(Context context) {
        super(context);
    }

    public static void a(m7_2 target, MediaPlayer player, int width, int height) {
    }
}
