/*
 * Runs the start-up interstitial through static state that the ad callbacks, the start-up tasks
 * and the activity all read and write. resetAds clears any leftover ad, picks the first network
 * from primaryNetwork and posts the work to the main looper. An AdMob failure falls through to
 * startNetwork, which starts Appodeal and Unity together. Every Unity failure ends the attempt by
 * setting loadFinished.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.UnityAds;

import java.util.Locale;

import app.dispatch2.StartupTaskDispatcher;

/**
 * The start-up interstitial. BackgroundTask mode 0 calls resetAds once the server's reply has set primaryNetwork;
 * loading starts with that network, and a failure moves on in the order AdMob, Appodeal, Unity. Every finished
 * attempt sets loadFinished, which ScreenSetupThread waits for before it posts StartupTaskDispatcher 14, and that
 * shows the first ready ad in the same order.
 */
public final class InterstitialAds {

    /** An ad-load attempt finished, whether or not an ad is ready. MainActivity.onCreate clears it. */
    public static volatile boolean loadFinished;
    /** The activity is visible (set in onStart, cleared in onStop); task 14 shows nothing otherwise. */
    public static volatile boolean adsEnabled;
    /** The loaded AdMob ad; dropped once it has been shown or has failed. */
    public static volatile InterstitialAd interstitialAd;
    /** A Unity ad is loaded and ready to show. */
    public static volatile boolean unityReady;
    /** Unity Ads is initialized. */
    public static volatile boolean unityInitialized;
    /** The first network to try, token 3 of the server's statistics reply: "appodeal", "unity", else AdMob. */
    public static volatile String primaryNetwork = "admob";

    // The code names no Appodeal app key and no Unity game id, so these stay empty.
    private static final String APPODEAL_KEY = "";
    private static final String UNITY_GAME_ID = "";
    private static final String UNITY_PLACEMENT = "Interstitial_Android";

    private static final int ADMOB = 0, APPODEAL = 1, UNITY = 2;
    /** The network being loaded. */
    private static volatile int network = ADMOB;

    private InterstitialAds() {
    }

    /** Drops any ad that is left and starts loading from the network primaryNetwork names, on the main looper. */
    public static void resetAds() {
        interstitialAd = null;
        unityReady = false;
        // A null name becomes an empty one, which matches neither prefix, so AdMob is chosen.
        // Locale.ROOT keeps the match the same on every device locale, so "Unity3D" becomes
        // "unity3d" and picks UNITY.
        final String name = primaryNetwork == null ? "" : primaryNetwork.toLowerCase(Locale.ROOT);
        final int first = name.startsWith("appodeal") ? APPODEAL : name.startsWith("unity") ? UNITY : ADMOB;
        // This is set before posting, because handleAdMobFailure moves on only while network is
        // still ADMOB.
        network = first;
        // Both branches run on the main thread, whatever thread calls resetAds.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (first == ADMOB) {
            // Task 15 initializes AdMob and loads its ad; its failures come back to handleAdMobFailure.
            handler.post(new StartupTaskDispatcher(15));
        } else {
            handler.post(() -> startNetwork(first));
        }
    }

    /** Runs on the main looper. */
    private static void startNetwork(final int next) {
        // The Appodeal branch below moves this to UNITY at once, so a stale AdMob failure cannot
        // restart the chain.
        network = next;
        try {
            final Context context = GameHelper.hostContext.getContext();
            if (next == APPODEAL) {
                Appodeal.initialize(context, APPODEAL_KEY, Appodeal.INTERSTITIAL, new AppodealInitListener());
                // Appodeal caches its ad itself and tells the game nothing (task 14 asks isLoaded), so Unity loads
                // beside it as the last choice, and Unity's callbacks finish the attempt.
                network = UNITY;
            }
            // An SDK that an earlier attempt already initialized goes straight to loading instead
            // of initializing twice.
            if (unityInitialized) {
                loadUnityAd();
            } else {
                UnityAds.initialize(context, UNITY_GAME_ID, false, new UnityInitListener());
            }
        } catch (Throwable e) {
            // Any throw from either SDK, including Appodeal's, ends through the Unity path, so
            // loadFinished is still set and the start-up wait ends.
            handleUnityFailure("unAd_exc " + e.getMessage());
        }
    }

    /**
     * An AdMob load or setup failed (AdMobLoadCallback, task 15): logged, and loading goes on with Appodeal. The
     * callers run on the main looper, so the next loads are posted before they mark the attempt finished.
     */
    public static void handleAdMobFailure(final String message) {
        GameHelper.logAdvert("adMo", message);
        interstitialAd = null;
        // This guard ignores AdMob failures that arrive after another network has taken over; for
        // example, once network is UNITY, nothing restarts.
        if (network == ADMOB) startNetwork(APPODEAL);
    }

    /** A Unity init, load or show failed: logged; Unity is last in line, so the attempt is over. */
    public static void handleUnityFailure(final String message) {
        GameHelper.logAdvert("unAd", message);
        // Clearing this keeps task 14 from showing a Unity ad that failed.
        unityReady = false;
        loadFinished = true;
    }

    /** Called once Unity Ads is initialized: loads the interstitial placement. */
    public static void loadUnityAd() {
        try {
            // The listener reports success or failure asynchronously.
            UnityAds.load(UNITY_PLACEMENT, new UnityLoadListener());
        } catch (Throwable e) {
            // A synchronous throw from load is handled like a reported load failure.
            handleUnityFailure("unAd_exc " + e.getMessage());
        }
    }
}
