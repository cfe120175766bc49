/*
 * Callback contract for ad lifecycle events: clicks, impressions, a ready view and errors, plus
 * registering the container and view that host the ad.
 */
package app.ads.listener;

import android.view.View;
import android.view.ViewGroup;

import errors.AdError;

import java.io.Serializable;

public interface AdEventListener extends Serializable {
    void onAdClicked();

    void onAdShown();

    void onAdViewReady(View view);

    void onError(AdError error);

    void registerAdContainer(ViewGroup adContainer);

    void registerAdView(View adView);
}
