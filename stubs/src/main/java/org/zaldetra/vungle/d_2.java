// Stand-in for the Bidon Vungle adapter's banner load parameters (obfuscated d_2): only what
// org.zaldetra.sdk.ads.interstitial.UiJob (branch 3) reads.
package org.zaldetra.vungle;

import android.content.Context;

import com.vungle.ads.VungleAdSize;

public final class d_2 {
    public Context a;
    /** The bid's ad markup, null for a waterfall load. */
    public String d;
    /** The Vungle placement id. */
    public String e;

    public VungleAdSize b() {
        return VungleAdSize.BANNER;
    }
}
