// Stand-in for BidMachine's repackaged media3 ListenerSet: only its two event interfaces, which
// com.vungle.ads.DispatchingListener implements.
package io.bidmachine.media3.common.util;

import io.bidmachine.media3.common.FlagSet;

public class ListenerSet {

    public interface Event {
        void invoke(Object listener);
    }

    public interface IterationFinishedEvent {
        void invoke(Object listener, FlagSet eventFlags);
    }
}
