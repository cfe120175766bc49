// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.Action4bDispatcher calls; does nothing.
package com.inmobi.media;

public class w7_2 {

    public static void e(w7_2 target) {
    }

    public static void d(w7_2 target) {
    }

    public static void a(w7_2 target) {
    }

    public static void b(w7_2 target) {
    }
}
