// Stand-in for the Vungle SDK's fullscreen ad: only what com.vungle.ads.AdPresenterListener and DispatchingListener
// read and call; shows nothing.
package com.vungle.ads;

import android.view.View;

import com.vungle.ads.internal.AdInternal;
import com.vungle.ads.internal.signals.SignalManager;

public class FullscreenAd {
    public final AdInternal adInternal = new AdInternal();
    public final TimeIntervalMetric showToDisplayMetric = new TimeIntervalMetric();
    public final TimeIntervalMetric displayToClickMetric = new TimeIntervalMetric();
    public final SignalManager signalManager = new SignalManager();
    public String creativeId;
    public String eventId;
    public FullscreenAdListener adListener;

    public static void handleImpression(final FullscreenAd ad, final View view) {
    }
}
