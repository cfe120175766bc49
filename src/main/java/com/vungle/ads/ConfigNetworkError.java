/*
 * Ad error with code 10033 and reason API_REQUEST_ERROR, for config requests when the network is
 * unreachable.
 */
package com.vungle.ads;

public final class ConfigNetworkError extends AdError {
    public ConfigNetworkError() {
        super(10033, com.vungle.ads.internal.protos.ErrorReason.API_REQUEST_ERROR, "Config: Network Unreachable", null, null, null, 56, null);
    }
}
