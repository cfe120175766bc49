/*
 * Ad error with code 2 and reason INVALID_APP_ID, for an empty app ID.
 */
package com.vungle.ads;

public final class InvalidAppIdError extends AdError {
    public InvalidAppIdError() {
        super(2, com.vungle.ads.internal.protos.ErrorReason.INVALID_APP_ID, "App ID is empty", null, null, null, 56, null);
    }
}
