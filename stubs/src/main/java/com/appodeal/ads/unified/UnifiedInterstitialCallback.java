// Stand-in for the Appodeal SDK's UnifiedInterstitialCallback: only the load callback io.sentry.a3 makes.
package com.appodeal.ads.unified;

public interface UnifiedInterstitialCallback extends UnifiedAdCallback {
    void onAdLoaded();
}
