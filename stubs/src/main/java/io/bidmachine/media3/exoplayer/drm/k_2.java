// Stand-in for an obfuscated class of BidMachine's repackaged media3 DRM code: only what
// io.bidmachine.DispatchRunnable (case 6) calls; does nothing.
package io.bidmachine.media3.exoplayer.drm;

public final class k_2 {

    public static void a(final e_2 target) {
    }
}
