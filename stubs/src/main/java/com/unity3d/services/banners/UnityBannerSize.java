// Stand-in for the Unity Ads SDK's UnityBannerSize: only what org.zaldetra.sdk.ads.interstitial.UiJob (branch 2)
// calls.
package com.unity3d.services.banners;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
