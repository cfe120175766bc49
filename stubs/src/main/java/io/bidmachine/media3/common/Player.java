// Stand-in for BidMachine's repackaged media3 Player: only the Listener type com.vungle.ads.DispatchingListener
// passes on and the Commands type app.expression.BindingCallbacks passes on.
package io.bidmachine.media3.common;

public interface Player {

    interface Listener {
    }

    // The available commands (app.expression.BindingCallbacks passes them on).
    final class Commands {
    }
}
