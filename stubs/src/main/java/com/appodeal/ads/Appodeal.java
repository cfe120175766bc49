// Stand-in for the Appodeal SDK's Appodeal: only what the game calls (and the framework name, engine version and
// segment that io.sentry.a3 reads: none here). initialize() reports success and caches one ad of each asked type on
// the main looper; show() puts nothing on screen, uses the cached ad and caches the next one.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.Collections;

public final class Appodeal {

    public static final int INTERSTITIAL = 3;

    /** Set (by a test) to have no ad to cache, as with no fill. */
    public static volatile boolean noFill;

    private static volatile int initializedTypes;
    private static volatile int loadedTypes;

    private Appodeal() {
    }

    public static void initialize(final Context context, final String appKey, final int adTypes,
                                  final ApdInitializationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initializedTypes |= adTypes;
            loadedTypes = noFill ? 0 : loadedTypes | adTypes;
            if (callback != null) callback.onInitializationFinished(Collections.emptyList());
        });
    }

    public static boolean isLoaded(final int adTypes) {
        return adTypes != 0 && (loadedTypes & adTypes) == adTypes;
    }

    public static boolean show(final Activity activity, final int adTypes) {
        if (!isLoaded(adTypes)) return false;
        loadedTypes &= ~adTypes;
        new Handler(Looper.getMainLooper()).post(() -> loadedTypes |= noFill ? 0 : adTypes & initializedTypes);
        return true;
    }

    public static String getFrameworkName() {
        return "";
    }

    public static String getEngineVersion() {
        return "";
    }

    public static long getSegmentId() {
        return -1L;
    }
}
