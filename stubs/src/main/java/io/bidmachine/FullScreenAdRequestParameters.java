// Stand-in for the BidMachine SDK's FullScreenAdRequestParameters: only the type
// io.bidmachine.FullscreenAdRequestParams passes on.
package io.bidmachine;

public class FullScreenAdRequestParameters {
}
