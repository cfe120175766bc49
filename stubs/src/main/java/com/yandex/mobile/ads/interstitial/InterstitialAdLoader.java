// Stand-in for the Yandex Mobile Ads SDK's InterstitialAdLoader: only setAdLoadListener, which io.sentry.a3 calls;
// loads nothing.
package com.yandex.mobile.ads.interstitial;

public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public void setAdLoadListener(final InterstitialAdLoadListener listener) {
        this.listener = listener;
    }
}
