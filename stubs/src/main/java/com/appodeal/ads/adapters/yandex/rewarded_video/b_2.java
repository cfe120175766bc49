// Stand-in for an obfuscated Appodeal Yandex adapter class (the rewarded ad, b_2): only the loaded ad b that
// io.sentry.a3 sets.
package com.appodeal.ads.adapters.yandex.rewarded_video;

import com.yandex.mobile.ads.rewarded.RewardedAd;

public class b_2 {
    public RewardedAd b;
}
