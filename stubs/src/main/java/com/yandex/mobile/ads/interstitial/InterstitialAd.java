// Stand-in for the Yandex Mobile Ads SDK's InterstitialAd: only the type io.sentry.a3 passes on.
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAd {
}
