// Stand-in for BidMachine's repackaged media3 AnalyticsListener: only the types app.expression.BindingCallbacks
// names.
package io.bidmachine.media3.exoplayer.analytics;

public interface AnalyticsListener {

    // The time and place of an event.
    final class EventTime {
    }
}
