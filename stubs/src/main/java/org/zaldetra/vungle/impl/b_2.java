// Stand-in for the Bidon Vungle adapter's banner (obfuscated b_2): only the view field that
// org.zaldetra.sdk.ads.interstitial.UiJob (branch 3) sets.
package org.zaldetra.vungle.impl;

import com.vungle.ads.z_2;

public final class b_2 {
    public z_2 c;
}
