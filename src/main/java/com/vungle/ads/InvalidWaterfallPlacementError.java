/*
 * Ad error with code 222 whose message appends fixed text to the placement id, giving "p1 header
 * bidding status does not match..." for "p1"; the id is also passed on.
 */
package com.vungle.ads;

public final class InvalidWaterfallPlacementError extends AdError {
    public InvalidWaterfallPlacementError(String placementId) {
        super(222, com.vungle.ads.internal.protos.ErrorReason.INVALID_WATERFALL_PLACEMENT_ID, kotlin.jvm.internal.Intrinsics.stringPlus(placementId, " header bidding status does not match with loadAd parameters"), placementId, null, null, 48, null);
    }
}
