// Stand-in for the Bidon ad SDK's (renamed "zaldetra") RewardedImpl: only what
// org.zaldetra.sdk.ads.interstitial.UiJob (branch 1) calls; shows nothing.
package org.zaldetra.sdk.ads.rewarded;

import android.app.Activity;

public final class RewardedImpl {

    public static void a(final RewardedImpl ad, final Activity activity) {
    }
}
