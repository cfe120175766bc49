// Stand-in for the Appodeal SDK's UnifiedRewardedCallback: only the load callback io.sentry.a3 makes.
package com.appodeal.ads.unified;

public interface UnifiedRewardedCallback extends UnifiedAdCallback {
    void onAdLoaded();
}
