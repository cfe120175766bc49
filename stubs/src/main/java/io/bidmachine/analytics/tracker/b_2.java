// Stand-in for an obfuscated BidMachine analytics class (the event tracker, b_2): only the set-up and track calls
// io.bidmachine.AnalyticsSdk makes; sends nothing.
package io.bidmachine.analytics.tracker;

import android.content.Context;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.entity.Event;

public final class b_2 {

    private b_2() {
    }

    public static void a(final Context context, final AnalyticsConfig config) {
    }

    public static void a(final Event event) {
    }
}
