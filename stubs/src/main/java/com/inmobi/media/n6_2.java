// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.Action3Dispatcher calls; does nothing.
package com.inmobi.media;

public class n6_2 {

    public static void c(n6_2 target) {
    }

    public static void b(n6_2 target) {
    }

    public static void a(n6_2 target) {
    }
}
