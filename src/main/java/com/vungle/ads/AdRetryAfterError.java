/*
 * Ad error with code 10014 and reason AD_LOAD_FAIL_RETRY_AFTER, for loads made while a server
 * retry block is active.
 */
package com.vungle.ads;

public final class AdRetryAfterError extends AdError {
    public AdRetryAfterError() {
        super(10014, com.vungle.ads.internal.protos.ErrorReason.AD_LOAD_FAIL_RETRY_AFTER, "Ads: Server Retry Error active", null, null, null, 56, null);
    }
}
