// Stand-in for BidMachine's repackaged media3 ProgressiveMediaSource: only the extractor helper (Factory.a) that
// com.vungle.ads.DispatchingListener calls; extracts nothing.
package io.bidmachine.media3.exoplayer.source;

import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.extractor.ExtractorsFactory;

public class ProgressiveMediaSource {

    public static class Factory {

        public static ProgressiveMediaExtractor a(final ExtractorsFactory extractorsFactory, final PlayerId playerId) {
            return new ProgressiveMediaExtractor() {
            };
        }
    }
}
