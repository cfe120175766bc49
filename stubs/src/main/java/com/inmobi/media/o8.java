// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.WeakRefDispatcher calls; does nothing.
package com.inmobi.media;

import java.lang.ref.WeakReference;

public class o8 {

    public static void b(WeakReference ref) {
    }

    public static void a(WeakReference ref) {
    }
}
