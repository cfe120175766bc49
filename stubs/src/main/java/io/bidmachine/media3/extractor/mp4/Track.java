// Stand-in for BidMachine's repackaged media3 mp4 Track: only the type com.vungle.ads.DispatchingListener passes on.
package io.bidmachine.media3.extractor.mp4;

public class Track {
}
