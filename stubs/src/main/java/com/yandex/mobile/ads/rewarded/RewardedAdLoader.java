// Stand-in for the Yandex Mobile Ads SDK's RewardedAdLoader: only setAdLoadListener, which io.sentry.a3 calls; loads
// nothing.
package com.yandex.mobile.ads.rewarded;

public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public void setAdLoadListener(final RewardedAdLoadListener listener) {
        this.listener = listener;
    }
}
