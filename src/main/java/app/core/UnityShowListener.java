/*
 * Reacts to Unity ad display events. When a show starts it logs "OK" through logAdvert and clears
 * MainActivity.alreadyStopped. A show failure passes its message, prefixed "unAd show: ", to
 * handleUnityFailure. Clicks and completion are ignored.
 */
package app.core;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import qu.ga.pika.MainActivity;

public final class UnityShowListener implements IUnityAdsShowListener {

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowStart(String placementId) {

        GameHelper.logAdvert("unAd", "OK");
        MainActivity.alreadyStopped = false;
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowClick(String placementId) {
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // A show failure, unlike a load failure, changes neither loadFinished nor
        // GameHelper.errorCount.
        InterstitialAds.handleUnityFailure("unAd show: " + message);
    }
}
