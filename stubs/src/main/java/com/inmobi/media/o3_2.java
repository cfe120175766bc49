// Stand-in for an obfuscated InMobi SDK start-up class: only what app.dispatch2.StartupTaskDispatcher (modes 0 and 1)
// calls; does nothing.
package com.inmobi.media;

public final class o3_2 {

    public static void E() {
    }

    public static void A() {
    }
}
