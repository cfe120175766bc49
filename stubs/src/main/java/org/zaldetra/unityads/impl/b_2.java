// Stand-in for the Bidon Unity Ads adapter's banner listener (obfuscated b_2): only what
// org.zaldetra.sdk.ads.interstitial.UiJob (branch 2) makes; the stand-in BannerView never calls it.
package org.zaldetra.unityads.impl;

import com.unity3d.services.banners.BannerView;

public final class b_2 implements BannerView.IListener {
    public final c_2 a;

    public b_2(final c_2 banner) {
        this.a = banner;
    }
}
