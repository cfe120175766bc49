// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.TouchEventDispatcher calls; does nothing.
package com.inmobi.media;

import android.app.Activity;
import android.view.View;

public class f0_2 {

    public static void a(f0_2 target, Activity activity, long time, boolean enabled, e0_2 listener) {
    }

    public static void a(f0_2 target, View view, long time, boolean enabled, e0_2 listener) {
    }
}
