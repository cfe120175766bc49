// Stand-in for BidMachine's repackaged media3 SphericalGLSurfaceView: only what io.bidmachine.DispatchRunnable (case
// 11) calls; does nothing.
package io.bidmachine.media3.exoplayer.video.spherical;

public final class SphericalGLSurfaceView {

    public static void a(final SphericalGLSurfaceView target) {
    }
}
