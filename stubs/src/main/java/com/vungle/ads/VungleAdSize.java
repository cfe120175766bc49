// Stand-in for the Vungle SDK's VungleAdSize: only the banner size that org.zaldetra.vungle.d_2 hands to
// com.vungle.ads.z_2.
package com.vungle.ads;

public class VungleAdSize {
    public static final VungleAdSize BANNER = new VungleAdSize(320, 50);

    public final int width;
    public final int height;

    public VungleAdSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
