// Stand-in for the BidMachine analytics SDK's InitializeListener: only the callback io.bidmachine.AnalyticsSdk makes.
package io.bidmachine.analytics;

public interface InitializeListener {
    void onInitialized();
}
