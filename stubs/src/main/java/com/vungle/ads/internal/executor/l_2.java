// Stand-in for an obfuscated Vungle SDK executor class: only what app.dispatch2.StartupTaskDispatcher (modes 6 to 8)
// calls; does nothing.
package com.vungle.ads.internal.executor;

public final class l_2 {

    public static void a() {
    }

    public static void b() {
    }

    public static void c() {
    }
}
