// Stand-in for the BidMachine SDK's UnifiedAdRequestParamsImpl: only the constructor and getter
// io.bidmachine.FullscreenAdRequestParams uses.
package io.bidmachine;

import io.bidmachine.models.DataRestrictions;

public class UnifiedAdRequestParamsImpl {
    private final Object adRequestParameters;
    public final TargetingParams targetingParams;
    public final DataRestrictions dataRestrictions;

    public UnifiedAdRequestParamsImpl(final Object adRequestParameters, final TargetingParams targetingParams,
            final DataRestrictions dataRestrictions) {
        this.adRequestParameters = adRequestParameters;
        this.targetingParams = targetingParams;
        this.dataRestrictions = dataRestrictions;
    }

    public Object getAdRequestParameters() {
        return adRequestParameters;
    }
}
