// Stand-in for the BidMachine SDK's UnifiedFullscreenAdRequestParams: only the type
// io.bidmachine.FullscreenAdRequestParams implements.
package io.bidmachine.unified;

public interface UnifiedFullscreenAdRequestParams {
}
