// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.Action5Dispatcher and VideoSizeDispatcher
// (a video view) calls; does nothing.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class j9_2 extends View {

    public j9_2(Context context) {
        super(context);
    }

    public static void a(j9_2 target) {
    }

    public static void b(j9_2 target) {
    }

    public static void c(j9_2 target, MediaPlayer player, int width, int height) {
    }
}
