/*
 * Fixed ad error with code 307, for an ad that is found expired when playback is requested.
 */
package com.vungle.ads;

public final class AdExpiredOnPlayError extends AdError {
    public AdExpiredOnPlayError() {
        super(307, com.vungle.ads.internal.protos.ErrorReason.AD_EXPIRED_ON_PLAY, "Ad expired upon playback request", null, null, null, 56, null);
    }
}
