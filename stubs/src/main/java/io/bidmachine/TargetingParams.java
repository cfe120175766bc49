// Stand-in for the BidMachine SDK's TargetingParams: only the type io.bidmachine.FullscreenAdRequestParams passes on.
package io.bidmachine;

public class TargetingParams {
}
