/*
 * Ad error with code 10010 and reason AD_NOT_LOADED, used when the ad object cannot be retrieved.
 */
package com.vungle.ads;

public final class AdNotLoadedError extends AdError {
    public AdNotLoadedError() {
        super(10010, com.vungle.ads.internal.protos.ErrorReason.AD_NOT_LOADED, "Failed to retrieve the ad object.", null, null, null, 56, null);
    }
}
