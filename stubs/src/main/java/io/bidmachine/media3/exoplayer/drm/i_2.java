// Stand-in for an obfuscated class of BidMachine's repackaged media3 DRM code: only what
// io.bidmachine.DispatchRunnable (case 5) calls; does nothing.
package io.bidmachine.media3.exoplayer.drm;

public final class i_2 {

    public static void a(final i_2 target) {
    }
}
