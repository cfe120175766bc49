// Stand-in for the Unity Ads SDK's UnityAds: only what the game calls. initialize() and load() succeed on the main
// looper; show() puts nothing on screen: it reports the show as started and then as completed.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    /** The error kinds only appear in the listener signatures: the stand-in never fails. */
    public enum UnityAdsInitializationError { }

    public enum UnityAdsLoadError { }

    public enum UnityAdsShowError { }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private UnityAds() {
    }

    public static void initialize(final Context context, final String gameId, final boolean testMode,
                                  final IUnityAdsInitializationListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsAdLoaded(placementId));
    }

    public static void show(final Activity activity, final String placementId, final UnityAdsShowOptions showOptions,
                            final IUnityAdsShowListener listener) {
        if (listener == null) return;
        listener.onUnityAdsShowStart(placementId);
        // Completion comes synchronously inside show() and is always COMPLETED; the SDK reports it
        // after playback, possibly as SKIPPED.
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
