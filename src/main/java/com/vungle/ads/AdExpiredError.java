/*
 * Fixed ad error with code 304 and reason AD_EXPIRED, for an expired ad.
 */
package com.vungle.ads;

public final class AdExpiredError extends AdError {
    public AdExpiredError() {
        super(304, com.vungle.ads.internal.protos.ErrorReason.AD_EXPIRED, "Ad expired", null, null, null, 56, null);
    }
}
