// Stand-in for BidMachine's repackaged media3 FragmentedMp4Extractor: only modifyTrack, which
// com.vungle.ads.DispatchingListener calls; returns the track unchanged.
package io.bidmachine.media3.extractor.mp4;

public class FragmentedMp4Extractor {

    public Track modifyTrack(final Track track) {
        return track;
    }
}
