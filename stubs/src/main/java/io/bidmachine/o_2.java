// Stand-in for an obfuscated BidMachine SDK core class: only what io.bidmachine.DispatchRunnable (case 0) and
// io.bidmachine.DelegatingTrackingObject call; does nothing and has no tracking set.
package io.bidmachine;

public final class o_2 {

    public static void a(final o_2 target) {
    }

    public io.bidmachine.protobuf.AdExtension.EventConfiguration getEventConfiguration() {
        return null;
    }

    public java.util.List<String> getTrackUrls(final TrackEventType type) {
        return null;
    }
}
