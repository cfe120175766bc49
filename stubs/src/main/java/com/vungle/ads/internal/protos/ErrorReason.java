// Stand-in for the Vungle SDK's protobuf enum ErrorReason: only the reasons com.vungle.ads.*Error pass.
package com.vungle.ads.internal.protos;

public enum ErrorReason {
    UNKNOWN_ERROR,
    INVALID_APP_ID,
    API_REQUEST_ERROR,
    AD_EXPIRED,
    AD_EXPIRED_ON_PLAY,
    AD_NOT_LOADED,
    AD_HTML_FAILED_TO_LOAD,
    AD_LOAD_FAIL_RETRY_AFTER,
    AD_RESPONSE_RETRY_AFTER,
    INVALID_WATERFALL_PLACEMENT_ID,
    PLACEMENT_AD_TYPE_MISMATCH
}
