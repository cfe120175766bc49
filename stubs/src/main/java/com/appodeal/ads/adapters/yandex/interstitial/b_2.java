// Stand-in for an obfuscated Appodeal Yandex adapter class (the interstitial, b_2): only the loaded ad b that
// io.sentry.a3 sets.
package com.appodeal.ads.adapters.yandex.interstitial;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

public class b_2 {
    public InterstitialAd b;
}
