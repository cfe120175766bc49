// Stand-in for the Unity Ads SDK's BannerView: only what org.zaldetra.sdk.ads.interstitial.UiJob (branch 2)
// calls; loads nothing.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    private IListener listener;

    /** The banner's callbacks; the stand-in never calls them. */
    public interface IListener {
    }

    public BannerView(final Activity activity, final String placementId, final UnityBannerSize size) {
        super(activity);
    }

    public void setListener(final IListener listener) {
        this.listener = listener;
    }

    public void load() {
    }
}
