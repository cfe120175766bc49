// Stand-in for the Vungle SDK's AdError: only the constructor its error classes (com.vungle.ads.*Error) call, in
// the form of Kotlin's default-argument constructor (defaults = the mask of left-out arguments, marker unused).
package com.vungle.ads;

import com.vungle.ads.internal.protos.ErrorReason;

public class AdError extends VungleError {

    public AdError(final Integer code, final ErrorReason reason, final String message, final String placementId,
            final String creativeId, final String eventId, final int defaults, final Object marker) {
        // The mask is ignored: left-out arguments stay as passed and are not defaulted.
        super(code, reason, message, placementId, creativeId, eventId);
    }
}
