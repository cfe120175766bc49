// Stand-in for BidMachine's repackaged media3 ExoTrackSelection: only the types com.vungle.ads.DispatchingListener
// passes on.
package io.bidmachine.media3.exoplayer.trackselection;

public interface ExoTrackSelection {

    class Definition {
    }
}
