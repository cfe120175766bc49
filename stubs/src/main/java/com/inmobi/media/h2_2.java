// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.StringBoolDispatcher calls; does nothing.
package com.inmobi.media;

public class h2_2 {

    public static void a(e5_2 target, String text, boolean keepalive, w1_2 listener) {
    }

    public static void b(e5_2 target, String text, boolean keepalive, w1_2 listener) {
    }
}
