// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.Action1Dispatcher calls; does nothing.
package com.inmobi.media;

public class m1_2 {

    public static void f(m1_2 target) {
    }

    public static void d(m1_2 target) {
    }

    public static void c(m1_2 target) {
    }

    public static void e(m1_2 target) {
    }

    public static void g(m1_2 target) {
    }
}
