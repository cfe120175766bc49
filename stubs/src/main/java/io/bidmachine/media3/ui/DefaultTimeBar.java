// Stand-in for BidMachine's repackaged media3 DefaultTimeBar: only what io.bidmachine.DispatchRunnable (case 12)
// calls; does nothing.
package io.bidmachine.media3.ui;

public final class DefaultTimeBar {

    public static void a(final DefaultTimeBar target) {
    }
}
