// Stand-in for an obfuscated Vungle SDK start-up class: only what app.dispatch2.StartupTaskDispatcher (mode 5) calls;
// does nothing.
package com.vungle.ads;

public final class t_2 {

    public static void a() {
    }
}
