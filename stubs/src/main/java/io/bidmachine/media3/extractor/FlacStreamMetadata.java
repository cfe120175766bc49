// Stand-in for BidMachine's repackaged media3 FlacStreamMetadata: only getSampleNumber, which
// com.vungle.ads.DispatchingListener calls.
package io.bidmachine.media3.extractor;

public class FlacStreamMetadata {
    public final int sampleRate;

    public FlacStreamMetadata(final int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * Unlike media3, this never clamps the result.
     */
    public long getSampleNumber(final long timeUs) {
        return timeUs * sampleRate / 1000000L;
    }
}
