// Stand-in for the Bidon Unity Ads adapter's banner (obfuscated c_2): only the view field that
// org.zaldetra.sdk.ads.interstitial.UiJob (branch 2) sets.
package org.zaldetra.unityads.impl;

import com.unity3d.services.banners.BannerView;

public final class c_2 {
    public BannerView c;
}
