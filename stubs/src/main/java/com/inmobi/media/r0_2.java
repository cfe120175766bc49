// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.AnimationUpdateDispatcher (modes 0 and 1)
// calls; does nothing.
package com.inmobi.media;

import android.animation.ValueAnimator;
import android.view.View;

public class r0_2 {

    public static void a(g8_2.a_2 owner, View view, ValueAnimator animation) {
    }

    public static void b(g8_2.a_2 owner, View view, ValueAnimator animation) {
    }
}
