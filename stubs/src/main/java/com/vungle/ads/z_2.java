// Stand-in for the Vungle SDK's banner view (VungleBannerView, obfuscated z_2): only what
// org.zaldetra.sdk.ads.interstitial.UiJob (branch 3) calls; loads nothing.
package com.vungle.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class z_2 extends RelativeLayout {
    private BannerAdListener adListener;

    public z_2(final Context context, final String placementId, final VungleAdSize size) {
        super(context);
    }

    public void setAdListener(final BannerAdListener listener) {
        this.adListener = listener;
    }

    /**
     * Empty here, so adListener is never called back; VungleBannerView's load requests an ad.
     */
    public void load(final String adMarkup) {
    }
}
