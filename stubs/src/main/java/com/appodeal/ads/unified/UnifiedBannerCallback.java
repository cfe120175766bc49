// Stand-in for the Appodeal SDK's UnifiedBannerCallback: only the load callback io.sentry.a3 makes.
package com.appodeal.ads.unified;

import android.view.View;

public interface UnifiedBannerCallback extends UnifiedAdCallback {
    void onAdLoaded(View adView, int height);
}
