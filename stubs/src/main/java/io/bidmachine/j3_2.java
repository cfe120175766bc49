// Stand-in for an obfuscated BidMachine SDK class (the tracking notifier, j3_2): only notifyTrackingError, which
// io.bidmachine.TrackErrorCallback and TrackEventCallback call; sends nothing.
package io.bidmachine;

import io.bidmachine.utils.BMError;

import java.util.List;

public final class j3_2 {

    private j3_2() {
    }

    public static void notifyTrackingError(final List urls, final TrackEventInfo eventInfo, final String actionValue,
            final BMError error) {
    }
}
