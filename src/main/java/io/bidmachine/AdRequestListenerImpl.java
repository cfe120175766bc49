/*
 * Reacts to AdRequest outcomes: success and failure are left as empty callbacks, and only an
 * expired request triggers work, by being handed to BidMachineFetcher.release.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

public final class AdRequestListenerImpl implements AdRequest.AdRequestListener {

    @Override
    public void onRequestSuccess(@NonNull AdRequest adRequest, @NonNull AuctionResult auctionResult) {
    }

    @Override
    public void onRequestFailed(@NonNull AdRequest adRequest, @NonNull BMError bmError) {

    }

    @Override
    public void onRequestExpired(@NonNull AdRequest adRequest) {
        BidMachineFetcher.release(adRequest);
    }
}
