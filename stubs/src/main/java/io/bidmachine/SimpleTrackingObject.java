// Stand-in for the BidMachine SDK's SimpleTrackingObject: only the constructor and the two getters
// io.bidmachine.DelegatingTrackingObject overrides.
package io.bidmachine;

import io.bidmachine.protobuf.AdExtension;

import java.util.List;

public class SimpleTrackingObject {
    public final Object trackingKey;

    public SimpleTrackingObject(final Object trackingKey) {
        this.trackingKey = trackingKey;
    }

    public AdExtension.EventConfiguration getEventConfiguration() {
        return null;
    }

    public List<String> getTrackingUrls(final TrackEventType type) {
        return null;
    }
}
