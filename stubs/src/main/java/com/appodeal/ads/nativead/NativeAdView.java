// Stand-in for the Appodeal SDK's NativeAdView: only the six asset views io.sentry.a3 reads (unset here).
package com.appodeal.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View titleView;
    private View descriptionView;
    private View callToActionView;
    private View iconView;
    private View mediaView;
    private View adAttributionView;

    public NativeAdView(final Context context) {
        super(context);
    }

    public View getTitleView() {
        return titleView;
    }

    public View getDescriptionView() {
        return descriptionView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public View getIconView() {
        return iconView;
    }

    public View getMediaView() {
        return mediaView;
    }

    public View getAdAttributionView() {
        return adAttributionView;
    }
}
