// Stand-in for BidMachine's repackaged media3 PlayerId: only the type com.vungle.ads.DispatchingListener passes on.
package io.bidmachine.media3.exoplayer.analytics;

public class PlayerId {
}
