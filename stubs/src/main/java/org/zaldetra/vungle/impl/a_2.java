// Stand-in for the Bidon Vungle adapter's banner listener (obfuscated a_2): only what
// org.zaldetra.sdk.ads.interstitial.UiJob (branch 3) makes; the stand-in banner never calls it.
package org.zaldetra.vungle.impl;

import com.vungle.ads.BannerAdListener;

import org.zaldetra.vungle.d_2;

public final class a_2 implements BannerAdListener {
    public final d_2 a;
    public final b_2 b;

    public a_2(final d_2 params, final b_2 banner) {
        this.a = params;
        this.b = banner;
    }
}
