package app.core;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {

    @Override // com.unity3d.ads.IUnityAdsInitializationListener
    public final void onInitializationComplete() {

        // unityInitialized is set before loadUnityAd runs.
        InterstitialAds.unityInitialized = true;
        InterstitialAds.loadUnityAd();
    }

    @Override // com.unity3d.ads.IUnityAdsInitializationListener
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message)
    {
        // Failure sets loadFinished, as every finished load attempt does, and then passes the
        // message on.
        InterstitialAds.loadFinished = true;
        InterstitialAds.handleUnityFailure("unAd init: " + message);
    }
}
