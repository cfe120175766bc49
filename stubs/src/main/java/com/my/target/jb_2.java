// Stand-in for an obfuscated class (jb_2, the analytics set-up task): only the constructor io.bidmachine.AnalyticsSdk
// calls; run() does the set-up through AnalyticsSdk.initializeAnalytics.
package com.my.target;

import android.content.Context;

import io.bidmachine.AnalyticsSdk;
import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;

public final class jb_2 implements Runnable {
    private final Context context;
    private final AnalyticsConfig config;
    private final InitializeListener listener;

    public jb_2(final Context context, final AnalyticsConfig config, final InitializeListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void run() {
        AnalyticsSdk.initializeAnalytics(context, config, listener);
    }
}
