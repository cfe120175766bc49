/*
 * Receives the result of an AdMob interstitial load and records it in InterstitialAds' shared
 * static fields. Success stores the ad and attaches a FullScreenCallback built with this callback
 * and 6. Failure reports the message through handleAdMobFailure. Both paths set loadFinished as
 * their last step.
 */
package app.core;

import app.ads.FullScreenCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdMobLoadCallback extends InterstitialAdLoadCallback {

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

        String error = loadAdError.getMessage();
        // Only these two message prefixes raise GameHelper.errorCount; any other load failure is
        // still reported below but not counted.
        if (error.startsWith("Unable to obtain a JavascriptEngine") ||
                error.startsWith("Error while connecting to ad server")) GameHelper.errorCount++;

        InterstitialAds.handleAdMobFailure("adMo load: " + loadAdError.getMessage());
        InterstitialAds.loadFinished = true;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {

        InterstitialAds.interstitialAd = interstitialAd;
        InterstitialAds.interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, 6));
        InterstitialAds.loadFinished = true;
    }
}
