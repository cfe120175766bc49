// Stand-in for an obfuscated InMobi SDK start-up class: only what app.dispatch2.StartupTaskDispatcher (mode 2) calls;
// does nothing.
package com.inmobi.media;

public final class oe_2 {

    public static void b() {
    }
}
