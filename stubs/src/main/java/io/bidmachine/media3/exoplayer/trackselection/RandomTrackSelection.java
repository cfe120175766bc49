// Stand-in for BidMachine's repackaged media3 RandomTrackSelection: only the factory helper (Factory.a) that
// com.vungle.ads.DispatchingListener calls; selects nothing.
package io.bidmachine.media3.exoplayer.trackselection;

public class RandomTrackSelection implements ExoTrackSelection {

    public static class Factory {

        public static ExoTrackSelection a(final Factory factory, final ExoTrackSelection.Definition definition) {
            return new RandomTrackSelection();
        }
    }
}
