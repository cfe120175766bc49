// Stand-in for BidMachine's repackaged media3 RequirementsWatcher: only the Listener com.vungle.ads.DispatchingListener
// implements.
package io.bidmachine.media3.exoplayer.scheduler;

public class RequirementsWatcher {

    public interface Listener {
        void onRequirementsStateChanged(RequirementsWatcher watcher, int notMetRequirements);
    }
}
