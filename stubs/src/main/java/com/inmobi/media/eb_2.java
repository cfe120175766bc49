// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.Action2Dispatcher calls; does nothing.
package com.inmobi.media;

public class eb_2 {

    public static void b(eb_2 target) {
    }

    public static void c(eb_2 target) {
    }
}
