// Stand-in for BidMachine's repackaged media3 HlsSampleStreamWrapper.Callback, under the flattened name the first
// commit imports: only what io.bidmachine.DispatchRunnable (case 7) calls.
package io.bidmachine.media3.exoplayer.hls;

public interface HlsSampleStreamWrapper$Callback {

    void onPrepared();
}
