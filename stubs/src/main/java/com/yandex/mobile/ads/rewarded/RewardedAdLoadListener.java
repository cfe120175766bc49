// Stand-in for the Yandex Mobile Ads SDK's RewardedAdLoadListener: only the callbacks io.sentry.a3 implements.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {
    void onAdLoaded(RewardedAd rewardedAd);

    void onAdFailedToLoad(AdRequestError error);
}
