// Stand-in for BidMachine's repackaged media3 DefaultAnalyticsCollector: only what io.bidmachine.DispatchRunnable
// (case 4) and app.expression.BindingCallbacks call; does nothing.
package io.bidmachine.media3.exoplayer.analytics;

import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.text.CueGroup;
import java.util.List;

public final class DefaultAnalyticsCollector {

    public static void b(final DefaultAnalyticsCollector target) {
    }

    // The listener events of app.expression.BindingCallbacks (kinds 2..11 and default, and the iteration end).
    public static void Z(AnalyticsListener.EventTime time, List value, AnalyticsListener listener) {
    }

    /**
     * Like Z and every other helper here, this body is empty, while the media3 collector's helpers
     * pass the event time and value to the listener's matching callback, so no listener is ever
     * called.
     */
    public static void s(AnalyticsListener.EventTime time, VideoSize value, AnalyticsListener listener) {
    }

    public static void q0(AnalyticsListener.EventTime time, DeviceInfo value, AnalyticsListener listener) {
    }

    public static void i(AnalyticsListener.EventTime time, PlaybackParameters value, AnalyticsListener listener) {
    }

    public static void h(AnalyticsListener.EventTime time, Tracks value, AnalyticsListener listener) {
    }

    public static void S(AnalyticsListener.EventTime time, AudioAttributes value, AnalyticsListener listener) {
    }

    public static void o0(AnalyticsListener.EventTime time, CueGroup value, AnalyticsListener listener) {
    }

    public static void e0(AnalyticsListener.EventTime time, TrackSelectionParameters value, AnalyticsListener listener) {
    }

    public static void q(AnalyticsListener.EventTime time, Metadata value, AnalyticsListener listener) {
    }

    public static void n(AnalyticsListener.EventTime time, Player.Commands value, AnalyticsListener listener) {
    }

    public static void j0(DefaultAnalyticsCollector target, Player player, AnalyticsListener listener, FlagSet flags) {
    }
}
