// Stand-in for BidMachine's repackaged media3 SimpleBasePlayer: only the two listener-event helpers (v, Y) that
// com.vungle.ads.DispatchingListener calls; they deliver nothing.
package io.bidmachine.media3.common;

public class SimpleBasePlayer implements Player {

    public static void v(final Tracks tracks, final Player.Listener listener) {
    }

    public static void Y(final SimpleBasePlayer player, final Player.Listener listener, final FlagSet events) {
    }
}
