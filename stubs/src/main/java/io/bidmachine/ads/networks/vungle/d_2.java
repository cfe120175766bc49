// Stand-in for an obfuscated class of BidMachine's Vungle adapter: only what io.bidmachine.DispatchRunnable (case 2)
// calls; does nothing.
package io.bidmachine.ads.networks.vungle;

public final class d_2 {

    public static void a(final d_2 target) {
    }
}
