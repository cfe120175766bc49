// Stand-in for the Google Mobile Ads SDK's InterstitialAd: only what the game calls. Every load succeeds on the main
// looper (or, while failure is set, fails with that message, as with no fill), and show() puts nothing on screen: it
// reports the ad as shown and then as dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    /** Set (by a test) to make loads fail with this message. */
    public static volatile String failure;

    private FullScreenContentCallback callback;

    protected InterstitialAd() {
    }

    public static void load(final Context context, final String adUnitId, final AdRequest request,
                            final InterstitialAdLoadCallback loadCallback) {
        final String error = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) loadCallback.onAdLoaded(new InterstitialAd());
            else loadCallback.onAdFailedToLoad(new LoadAdError(error));
        });
    }

    public void setFullScreenContentCallback(final FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(final Activity activity) {
        final FullScreenContentCallback c = callback;
        if (c == null) return;
        c.onAdShowedFullScreenContent();
        // Dismissal is reported inside show() itself; the SDK reports it only when the user closes
        // the ad.
        c.onAdDismissedFullScreenContent();
    }
}
