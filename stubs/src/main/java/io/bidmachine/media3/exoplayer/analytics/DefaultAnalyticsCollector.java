// Stand-in for BidMachine's repackaged media3 DefaultAnalyticsCollector: only what io.bidmachine.DispatchRunnable
// (case 4) calls; does nothing.
package io.bidmachine.media3.exoplayer.analytics;

public final class DefaultAnalyticsCollector {

    public static void b(final DefaultAnalyticsCollector target) {
    }
}
