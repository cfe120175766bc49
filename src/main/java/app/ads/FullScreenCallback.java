/*
 * Hooks two static side effects into the Google Mobile Ads full-screen callback, which the ad
 * library runs when the interstitial appears and when it is closed.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.core.GameHelper;
import app.core.InterstitialAds;

import qu.ga.pika.MainActivity;

/**
 * Follows the AdMob interstitial on screen. AdMobLoadCallback attaches it with kind 6, the only kind. A show is
 * logged as OK; when the ad is dismissed it is used up, and the activity has come back, so onStop works as usual
 * again (StartupTaskDispatcher mode 14 set alreadyStopped before the show).
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final Object owner;
    public final int kind;

    public FullScreenCallback(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override // FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        GameHelper.logAdvert("adMo", "OK");
    }

    @Override // FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // An interstitial can be shown only once, so the shared reference is dropped here and any
        // later show needs a newly loaded ad.
        InterstitialAds.interstitialAd = null;
        MainActivity.alreadyStopped = false;
    }
}
