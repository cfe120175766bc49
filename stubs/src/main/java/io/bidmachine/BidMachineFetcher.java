// Stand-in for the BidMachine SDK's BidMachineFetcher: only release, which io.bidmachine.AdRequestListenerImpl calls;
// holds nothing.
package io.bidmachine;

public final class BidMachineFetcher {

    private BidMachineFetcher() {
    }

    public static AdRequest release(final AdRequest adRequest) {
        return adRequest;
    }
}
