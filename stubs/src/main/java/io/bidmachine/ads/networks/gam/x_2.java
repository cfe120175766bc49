// Stand-in for an obfuscated class of BidMachine's Google Ad Manager adapter: only what
// io.bidmachine.DispatchRunnable (case 1) calls; does nothing.
package io.bidmachine.ads.networks.gam;

public final class x_2 {

    public static void b(final x_2 target) {
    }
}
