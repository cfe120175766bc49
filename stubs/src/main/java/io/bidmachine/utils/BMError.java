// Stand-in for the BidMachine SDK's BMError: only the internal(message) factory io.bidmachine.TrackErrorCallback and
// TrackEventCallback call.
package io.bidmachine.utils;

public class BMError {
    public final String message;

    public BMError(final String message) {
        this.message = message;
    }

    public static BMError internal(final String message) {
        return new BMError(message);
    }
}
