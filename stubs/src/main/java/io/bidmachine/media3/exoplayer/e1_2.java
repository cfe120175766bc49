// Stand-in for an obfuscated class of BidMachine's repackaged media3 ExoPlayer: only what
// io.bidmachine.DispatchRunnable (case 3) calls; an empty type.
package io.bidmachine.media3.exoplayer;

public class e1_2 {
}
