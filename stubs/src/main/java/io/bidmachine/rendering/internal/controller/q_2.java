// Stand-in for an obfuscated class of BidMachine's rendering controller: only what io.bidmachine.DispatchRunnable
// (case 14) calls; does nothing.
package io.bidmachine.rendering.internal.controller;

public final class q_2 {

    public static void a(final q_2 target) {
    }
}
