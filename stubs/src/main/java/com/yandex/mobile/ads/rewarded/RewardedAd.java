// Stand-in for the Yandex Mobile Ads SDK's RewardedAd: only the type io.sentry.a3 passes on.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAd {
}
