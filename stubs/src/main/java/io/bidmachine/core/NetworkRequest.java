// Stand-in for the BidMachine SDK's NetworkRequest: only the Callback io.bidmachine.TrackErrorCallback and
// TrackEventCallback implement.
package io.bidmachine.core;

public class NetworkRequest {

    public interface Callback {
        void onSuccess(Object response);

        void onFail(Object error);
    }
}
