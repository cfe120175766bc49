/*
 * Ad error with code 207 whose message is the placement id followed by a fixed type-mismatch text;
 * the id is also passed on.
 */
package com.vungle.ads;

public final class PlacementTypeMismatchError extends AdError {
    public PlacementTypeMismatchError(String placementId) {
        super(207, com.vungle.ads.internal.protos.ErrorReason.PLACEMENT_AD_TYPE_MISMATCH, kotlin.jvm.internal.Intrinsics.stringPlus(placementId, " Ad type does not match with placement type."), placementId, null, null, 48, null);
    }
}
