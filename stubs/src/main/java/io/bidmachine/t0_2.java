// Stand-in for an obfuscated BidMachine SDK start-up class: only what app.dispatch2.StartupTaskDispatcher (modes 9 and
// 10) calls; does nothing.
package io.bidmachine;

public final class t0_2 {

    public static void a() {
    }

    public static void b() {
    }
}
