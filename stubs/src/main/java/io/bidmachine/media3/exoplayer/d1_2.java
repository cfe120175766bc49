// Stand-in for an obfuscated class of BidMachine's repackaged media3 ExoPlayer: only what
// io.bidmachine.DispatchRunnable (case 3) calls; does nothing.
package io.bidmachine.media3.exoplayer;

public final class d1_2 {

    public static void a(final e1_2 target) {
    }
}
