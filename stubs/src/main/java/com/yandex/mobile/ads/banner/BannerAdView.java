// Stand-in for the Yandex Mobile Ads SDK's BannerAdView: only the size io.sentry.a3 reads; loads nothing.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    private BannerAdSize adSize;

    public BannerAdView(final Context context) {
        super(context);
    }

    public void setAdSize(final BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public BannerAdSize getAdSize() {
        return adSize;
    }
}
