// Stand-in for the Bidon ad SDK's (renamed "zaldetra") InterstitialImpl: only what
// org.zaldetra.sdk.ads.interstitial.UiJob (branch 0) calls; shows nothing.
package org.zaldetra.sdk.ads.interstitial;

import android.app.Activity;

public final class InterstitialImpl {

    public static void a(final InterstitialImpl ad, final Activity activity) {
    }
}
