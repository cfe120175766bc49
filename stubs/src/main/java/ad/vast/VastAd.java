// Stand-in for the IAB VAST SDK's ad request (VastRequest): only what ad.vast.ScreenSetupThread (mode 0) and
// ad.vast.InitThread call; loads nothing.
package ad.vast;

import android.content.Context;

public class VastAd {
    /** The VAST markup or URL the ad was created with. */
    public String source;

    public void loadFromSource(final Context context, final String source, final VastSettings settings) {
    }

    public void loadContent(final Context context, final String appKey, final VastSettings settings) {
    }
}
