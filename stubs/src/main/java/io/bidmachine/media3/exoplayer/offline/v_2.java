// Stand-in for an obfuscated class of BidMachine's repackaged media3 offline code: only what
// io.bidmachine.DispatchRunnable (case 10) calls; does nothing.
package io.bidmachine.media3.exoplayer.offline;

public final class v_2 {

    public static void a(final v_2 target) {
    }
}
