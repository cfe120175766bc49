/*
 * Ad error with the same code 10014 as AdRetryAfterError but a different reason,
 * AD_RESPONSE_RETRY_AFTER, for when the server is busy.
 */
package com.vungle.ads;

public final class AdServerBusyError extends AdError {
    public AdServerBusyError() {
        super(10014, com.vungle.ads.internal.protos.ErrorReason.AD_RESPONSE_RETRY_AFTER, "Ads retry-after: Server is busy", null, null, null, 56, null);
    }
}
