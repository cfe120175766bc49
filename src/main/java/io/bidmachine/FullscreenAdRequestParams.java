/*
 * Holds request parameters for full-screen ads, built on UnifiedAdRequestParamsImpl and exposing
 * the stored parameters as FullScreenAdRequestParameters.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import io.bidmachine.models.DataRestrictions;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;

public final class FullscreenAdRequestParams extends UnifiedAdRequestParamsImpl implements UnifiedFullscreenAdRequestParams {

    public FullscreenAdRequestParams(FullScreenAdRequestParameters parameters,
                                     TargetingParams targetingParams,
                                     DataRestrictions dataRestrictions,
                                     g2_2 ignored) {
        // The g2_2 argument is dropped; only the three remaining values reach the superclass.
        this(parameters, targetingParams, dataRestrictions);
    }

    private FullscreenAdRequestParams(@NonNull FullScreenAdRequestParameters parameters,
                                      @NonNull TargetingParams targetingParams,
                                      @NonNull DataRestrictions dataRestrictions) {
        super(parameters, targetingParams, dataRestrictions);
    }

    @NonNull
    @Override
    public FullScreenAdRequestParameters getAdRequestParameters() {
        // The cast relies on the superclass returning the object it was given, which both
        // constructors type as FullScreenAdRequestParameters.
        return (FullScreenAdRequestParameters) super.getAdRequestParameters();
    }
}
