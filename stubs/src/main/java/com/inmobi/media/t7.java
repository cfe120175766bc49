// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.ClickDispatcher (other modes) calls; does
// nothing.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class t7 {

    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
