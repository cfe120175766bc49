// Stand-in for BidMachine's repackaged media3 TrackSelectionUtil: only the AdaptiveTrackSelectionFactory
// com.vungle.ads.DispatchingListener implements.
package io.bidmachine.media3.exoplayer.trackselection;

public class TrackSelectionUtil {

    public interface AdaptiveTrackSelectionFactory {
        ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition);
    }
}
