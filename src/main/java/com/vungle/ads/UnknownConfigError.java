/*
 * Ad error with code 0 and reason UNKNOWN_ERROR, for a config failure of no known kind.
 */
package com.vungle.ads;

public final class UnknownConfigError extends AdError {
    public UnknownConfigError() {
        super(0, com.vungle.ads.internal.protos.ErrorReason.UNKNOWN_ERROR, "Config: Unknown Error", null, null, null, 56, null);
    }
}
