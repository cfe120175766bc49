// Stand-in for an obfuscated BidMachine SDK core class: only what io.bidmachine.DispatchRunnable (case 0) calls; does
// nothing.
package io.bidmachine;

public final class o_2 {

    public static void a(final o_2 target) {
    }
}
