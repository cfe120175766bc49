package app.core;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {

    @Override // com.unity3d.ads.IUnityAdsInitializationListener
    public final void onInitializationComplete() {

        // unityLoaded is set before initUnityAds runs.
        InterstitialAds.unityLoaded = true;
        InterstitialAds.initUnityAds ();
    }

    @Override // com.unity3d.ads.IUnityAdsInitializationListener
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message)
    {
        // Failure sets appodealLoaded, as every finished load attempt does, and then passes the
        // message on.
        InterstitialAds.appodealLoaded = true;
        InterstitialAds.handleUnityFailure("unAd init: " + message);
    }
}
