// Stand-in for an obfuscated class of BidMachine's repackaged media3 (x_2): only the two listener-event helpers
// (o, x) that com.vungle.ads.DispatchingListener calls; they deliver nothing.
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackSelectionParameters;

public final class x_2 {

    public static void o(final TrackSelectionParameters parameters, final Player.Listener listener) {
    }

    public static void x(final AudioAttributes audioAttributes, final Player.Listener listener) {
    }
}
