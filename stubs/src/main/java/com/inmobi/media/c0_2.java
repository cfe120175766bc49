// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.CallbackDispatcher (modes 0 and 1) calls;
// does nothing.
package com.inmobi.media;

import kotlin.jvm.functions.Function0;

public class c0_2 {

    public static void a(Function0 callback) {
    }

    public static void c(Function0 callback) {
    }
}
