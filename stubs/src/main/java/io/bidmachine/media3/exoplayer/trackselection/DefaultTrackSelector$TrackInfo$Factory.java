// Stand-in for BidMachine's repackaged media3 DefaultTrackSelector.TrackInfo.Factory (a top-level name here, as
// app.expression.BindingCallbacks imports it): only the method it implements.
package io.bidmachine.media3.exoplayer.trackselection;

import io.bidmachine.media3.common.TrackGroup;
import java.util.List;

public interface DefaultTrackSelector$TrackInfo$Factory {
    List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
}
