/*
 * Records the outcome of a Unity ad load in InterstitialAds' static flags. Both outcomes set
 * loadFinished. Success also sets unityReady, while failure increments GameHelper.errorCount and
 * forwards the message to handleUnityFailure.
 */
package app.core;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadListener implements IUnityAdsLoadListener {

    @Override // IUnityAdsLoadListener
    public final void onUnityAdsAdLoaded(String placementId) {

        InterstitialAds.loadFinished = true;
        InterstitialAds.unityReady = true;
    }

    @Override // IUnityAdsLoadListener
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {

        InterstitialAds.loadFinished = true;
        GameHelper.errorCount++;
        InterstitialAds.handleUnityFailure("unAd load: " + message);
    }
}
