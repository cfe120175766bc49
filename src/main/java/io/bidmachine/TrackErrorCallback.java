/*
 * Network callback for an error-tracking request: success does nothing, and a failure is reported
 * to j3_2.notifyTrackingError with the stored addresses, the event info and the Error type's
 * action value.
 */
package io.bidmachine;

import androidx.annotation.Nullable;

import io.bidmachine.core.NetworkRequest;
import io.bidmachine.utils.BMError;

import java.util.List;

public final class TrackErrorCallback implements NetworkRequest.Callback {

    final List addresses;
    final TrackEventInfo    eventInfo;

    public TrackErrorCallback(List addresses, TrackEventInfo eventInfo) {
        this.addresses = addresses;
        this.eventInfo = eventInfo;
    }

    @Override
    public void onSuccess(@Nullable Object response) {
        // Bridges the untyped callback to the String overload; a non-String response throws
        // ClassCastException here.
        onSuccess((String) response);
    }

    @Override
    public void onFail(@Nullable Object error) {
        onFail((BMError) error);
    }

    public void onSuccess(@Nullable String response) {
        // no-op
    }

    public void onFail(@Nullable BMError error) {
        if (error == null) {
            // A null error is replaced so notifyTrackingError always receives a BMError.
            error = BMError.internal("Failed to track URL");
        }
        j3_2.notifyTrackingError(addresses, eventInfo, TrackEventType.Error.getActionValue(), error);
    }

}
