// Stand-in for the BidMachine SDK's AdRequest: only its AdRequestListener, which io.bidmachine.AdRequestListenerImpl
// implements; requests nothing.
package io.bidmachine;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

public class AdRequest {

    public interface AdRequestListener {
        void onRequestSuccess(AdRequest adRequest, AuctionResult auctionResult);

        void onRequestFailed(AdRequest adRequest, BMError error);

        void onRequestExpired(AdRequest adRequest);
    }
}
