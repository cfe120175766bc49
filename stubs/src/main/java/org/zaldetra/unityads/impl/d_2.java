// Stand-in for the Bidon Unity Ads adapter's banner load parameters (obfuscated d_2): only what
// org.zaldetra.sdk.ads.interstitial.UiJob (branch 2) reads.
package org.zaldetra.unityads.impl;

import android.app.Activity;

import org.zaldetra.sdk.ads.banner.BannerFormat;

public final class d_2 {
    public Activity a;
    public BannerFormat b = BannerFormat.BANNER;
    public final AdUnit c = new AdUnit();

    /** The ad unit of the auction; adUnitId is the Unity placement, null when the unit names none. */
    public static final class AdUnit {
        public String adUnitId;
    }
}
