// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.Action6Dispatcher calls; does nothing.
package com.inmobi.media;

public class d6_2 {

    public static void c(d6_2 target) {
    }

    public static void d(d6_2 target) {
    }

    public static void e(d6_2 target) {
    }

    public static void b(d6_2 target) {
    }
}
