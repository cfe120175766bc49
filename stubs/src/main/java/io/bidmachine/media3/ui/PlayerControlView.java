// Stand-in for BidMachine's repackaged media3 PlayerControlView: only what io.bidmachine.DispatchRunnable (case 13)
// calls; does nothing.
package io.bidmachine.media3.ui;

public final class PlayerControlView {

    public static void c(final PlayerControlView target) {
    }
}
