// Stand-in for the Vungle SDK's VungleError (the base of its error classes): only the code, reason and ids that
// com.vungle.ads.AdError and com.vungle.ads.AdPresenterListener pass around.
package com.vungle.ads;

import com.vungle.ads.internal.protos.ErrorReason;

public class VungleError extends Exception {
    public final int code;
    public final ErrorReason reason;
    public final String placementId;
    public final String creativeId;
    public final String eventId;

    public VungleError(final Integer code, final ErrorReason reason, final String message, final String placementId,
            final String creativeId, final String eventId) {
        super(message);
        this.code = code == null ? 0 : code;
        this.reason = reason;
        this.placementId = placementId;
        this.creativeId = creativeId;
        this.eventId = eventId;
    }
}
