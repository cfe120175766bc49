/*
 * Network callback for one tracking request of a given event type. Success does nothing; on
 * failure it reports the stored error URLs, the event info and that type's action value to
 * j3_2.notifyTrackingError.
 */
package io.bidmachine;

import androidx.annotation.Nullable;

import io.bidmachine.core.NetworkRequest;
import io.bidmachine.utils.BMError;

import java.util.List;

public final class TrackEventCallback implements NetworkRequest.Callback {

    final List              trackErrorUrls;
    final TrackEventInfo    eventInfo;
    /**
     * Failures report this type's action value, unlike TrackErrorCallback, which always uses
     * Error's.
     */
    final TrackEventType   eventType;

    public TrackEventCallback(List trackErrorUrls,
                              TrackEventInfo eventInfo,
                              TrackEventType eventType) {
        this.trackErrorUrls = trackErrorUrls;
        this.eventInfo = eventInfo;
        this.eventType = eventType;
    }

    @Override
    public void onSuccess(@Nullable Object response) {
        onSuccess((String) response);
    }

    @Override
    public void onFail(@Nullable Object error) {
        // Casts to BMError before delegating; a null passes the cast and is replaced below.
        onFail((BMError) error);
    }

    public void onSuccess(@Nullable String response) {
        // no-op
    }

    public void onFail(@Nullable BMError error) {
        if (error == null) {
            // The substitute keeps notifyTrackingError from ever receiving a null error.
            error = BMError.internal("Failed to track URL");
        }
        j3_2.notifyTrackingError(trackErrorUrls, eventInfo, eventType.getActionValue(), error);
    }

}
