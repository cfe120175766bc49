// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.MultiArgDispatcher (mode 0) calls; does nothing.
package com.inmobi.media;

import android.view.ViewGroup;

public class j8_2 {

    public static void a(j8_2 target, int index, ViewGroup parent, ViewGroup container, f8_2 item) {
    }
}
