// Stand-in for an obfuscated class of BidMachine's repackaged media3 (u_2): only the listener-event helpers (b, c,
// d, g, h) that com.vungle.ads.DispatchingListener calls; they deliver nothing.
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.text.CueGroup;

public class u_2 {

    public static void b(final u_2 state, final Player.Listener listener) {
    }

    public static void c(final CueGroup cueGroup, final Player.Listener listener) {
    }

    public static void d(final VideoSize videoSize, final Player.Listener listener) {
    }

    public static void g(final DeviceInfo deviceInfo, final Player.Listener listener) {
    }

    public static void h(final Metadata metadata, final Player.Listener listener) {
    }
}
