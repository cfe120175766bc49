// Stand-in for the Appodeal SDK's UnifiedAdCallback: only the callbacks io.sentry.a3 makes.
package com.appodeal.ads.unified;

import com.appodeal.ads.adapters.iab.utils.b_2;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.revenue.RevenueInfo;

public interface UnifiedAdCallback {
    void onAdClicked();

    void onAdClicked(b_2 clickTracker);

    void printError(String message, Object code);

    void onAdLoadFailed(LoadingError error);

    void onAdRevenueReceived(RevenueInfo revenueInfo);
}
