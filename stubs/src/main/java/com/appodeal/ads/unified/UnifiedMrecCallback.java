// Stand-in for the Appodeal SDK's UnifiedMrecCallback: only the load callback io.sentry.a3 makes.
package com.appodeal.ads.unified;

import android.view.View;

public interface UnifiedMrecCallback extends UnifiedAdCallback {
    void onAdLoaded(View adView);
}
