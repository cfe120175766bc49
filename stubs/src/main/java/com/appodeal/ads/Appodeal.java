// Stand-in for the Appodeal SDK's Appodeal: only what the game calls. initialize() reports success and caches one ad
// of each asked type on the main looper; show() puts nothing on screen, uses the cached ad and caches the next one.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.Collections;

public final class Appodeal {

    public static final int INTERSTITIAL = 3;

    private static volatile int initializedTypes;
    private static volatile int loadedTypes;

    private Appodeal() {
    }

    public static void initialize(final Context context, final String appKey, final int adTypes,
                                  final ApdInitializationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initializedTypes |= adTypes;
            loadedTypes |= adTypes;
            if (callback != null) callback.onInitializationFinished(Collections.emptyList());
        });
    }

    public static boolean isLoaded(final int adTypes) {
        return adTypes != 0 && (loadedTypes & adTypes) == adTypes;
    }

    public static boolean show(final Activity activity, final int adTypes) {
        if (!isLoaded(adTypes)) return false;
        loadedTypes &= ~adTypes;
        new Handler(Looper.getMainLooper()).post(() -> loadedTypes |= adTypes & initializedTypes);
        return true;
    }
}
