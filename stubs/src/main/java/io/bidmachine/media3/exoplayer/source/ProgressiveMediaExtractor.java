// Stand-in for BidMachine's repackaged media3 ProgressiveMediaExtractor: only the Factory
// com.vungle.ads.DispatchingListener implements.
package io.bidmachine.media3.exoplayer.source;

import io.bidmachine.media3.exoplayer.analytics.PlayerId;

public interface ProgressiveMediaExtractor {

    interface Factory {
        ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId);
    }
}
