// Stand-in for BidMachine's repackaged media3 DefaultTrackSelector: only the obfuscated track-info factories b and d
// and the Parameters type that app.expression.BindingCallbacks uses; they find no tracks.
package io.bidmachine.media3.exoplayer.trackselection;

import io.bidmachine.media3.common.TrackGroup;
import java.util.Collections;
import java.util.List;

public class DefaultTrackSelector {

    public static List b(Parameters parameters, int[] mixedMimeTypeSupports, int rendererIndex, TrackGroup group,
            int[] formatSupport) {
        return Collections.emptyList();
    }

    public static List d(Parameters parameters, String language, int rendererIndex, TrackGroup group,
            int[] formatSupport) {
        return Collections.emptyList();
    }

    // The selection parameters.
    public static class Parameters {
    }
}
