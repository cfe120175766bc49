// Stand-in for an obfuscated BidMachine analytics class (the service set-up, c_2): only the call
// io.bidmachine.AnalyticsSdk makes; does nothing.
package io.bidmachine.analytics.service;

import android.content.Context;

import io.bidmachine.analytics.AnalyticsConfig;

public final class c_2 {

    private c_2() {
    }

    public static void a(final Context context, final AnalyticsConfig config) {
    }
}
