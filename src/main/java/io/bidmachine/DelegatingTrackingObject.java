/*
 * A SimpleTrackingObject that keeps its payload but answers event configuration and tracking URL
 * queries by forwarding each call to its o_2 owner.
 */
package io.bidmachine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.protobuf.AdExtension;

import java.util.List;

public final class DelegatingTrackingObject extends SimpleTrackingObject {
    final o_2 owner;

    public DelegatingTrackingObject(o_2 owner, Object payload) {
        super(payload);
        this.owner = owner;
    }

    @Nullable
    @Override
    public AdExtension.EventConfiguration getEventConfiguration() {
        return owner.getEventConfiguration();
    }


    @Nullable
    @Override
    public List<String> getTrackingUrls(@NonNull TrackEventType type) {
        // Whatever the owner returns, including null, is passed straight back.
        return owner.getTrackUrls(type);
    }
}
