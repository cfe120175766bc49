// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.TouchDispatcher calls; does nothing.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class r3_2 {

    public static boolean b(r3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean d(r3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean c(r3_2 target, View view, MotionEvent event) {
        return false;
    }

    public static boolean a(r3_2 target, View view, MotionEvent event) {
        return false;
    }
}
