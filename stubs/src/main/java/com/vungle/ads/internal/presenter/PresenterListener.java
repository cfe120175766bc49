// Stand-in for the Vungle SDK's PresenterListener: only the callbacks com.vungle.ads.AdPresenterListener implements.
package com.vungle.ads.internal.presenter;

import com.vungle.ads.VungleError;

public interface PresenterListener {
    void onFailure(VungleError error);

    void onAdImpression(String placementReferenceId);

    void onAdEnd(String placementReferenceId);

    void onAdLeftApplication(String placementReferenceId);

    void onAdClick(String placementReferenceId);

    void onAdRewarded(String placementReferenceId);

    void onAdStart(String placementReferenceId);
}
