// Stand-in for the BidMachine SDK's AuctionResult: only the type io.bidmachine.AdRequestListenerImpl receives.
package io.bidmachine.models;

public interface AuctionResult {
}
