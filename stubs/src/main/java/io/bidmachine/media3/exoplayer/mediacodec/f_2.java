// Stand-in for an obfuscated class of BidMachine's repackaged media3 MediaCodec code: only what
// io.bidmachine.DispatchRunnable (case 8) calls; does nothing.
package io.bidmachine.media3.exoplayer.mediacodec;

public final class f_2 {

    public static void a(final f_2 target) {
    }
}
