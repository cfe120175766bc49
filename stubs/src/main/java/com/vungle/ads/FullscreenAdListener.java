// Stand-in for the Vungle SDK's fullscreen ad listener: only the callbacks com.vungle.ads.AdPresenterListener makes.
package com.vungle.ads;

public interface FullscreenAdListener {
    void onAdStart(FullscreenAd ad);

    void onAdImpression(FullscreenAd ad);

    void onAdEnd(FullscreenAd ad);

    void onAdClicked(FullscreenAd ad);

    void onAdLeftApplication(FullscreenAd ad);

    void onAdFailedToPlay(FullscreenAd ad, VungleError error);
}
