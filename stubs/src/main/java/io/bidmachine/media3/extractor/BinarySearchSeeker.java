// Stand-in for BidMachine's repackaged media3 BinarySearchSeeker: only the SeekTimestampConverter
// com.vungle.ads.DispatchingListener implements.
package io.bidmachine.media3.extractor;

public class BinarySearchSeeker {

    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
