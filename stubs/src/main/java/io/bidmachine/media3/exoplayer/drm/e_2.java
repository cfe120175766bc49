// Stand-in for an obfuscated class of BidMachine's repackaged media3 DRM code: only what
// io.bidmachine.DispatchRunnable (case 6) calls; an empty type.
package io.bidmachine.media3.exoplayer.drm;

public class e_2 {
}
