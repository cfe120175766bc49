// Stand-in for the Vungle SDK's metrics logger: only the logMetric com.vungle.ads.AdPresenterListener calls; sends
// nothing.
package com.vungle.ads;

public final class MetricsLogger {

    private MetricsLogger() {
    }

    public static void logMetric(final TimeIntervalMetric metric, final String placementId, final String creativeId,
            final String eventId) {
    }
}
