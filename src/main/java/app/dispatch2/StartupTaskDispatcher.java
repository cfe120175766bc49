/*
 * Runs one parameterless task chosen by mode. Modes 0 to 10 call static SDK entry points. Mode 11
 * animates the shared cards off the table, 12 and 13 hide the two host panels, 14 shows an
 * interstitial, and 15 initializes AdMob and loads an interstitial. Any other mode performs
 * delayed setup. Modes 11 and above wrap their work in try blocks that catch Throwable, so a
 * failure is logged instead of escaping run. Modes 11 to 15 read static fields of GameHelper and
 * InterstitialAds, so those fields must be set before run.
 */
package app.dispatch2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.inmobi.media.o3_2;
import com.inmobi.media.oe_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.vungle.ads.internal.executor.l_2;
import com.vungle.ads.t_2;

import app.core.AdMobInitListener;
import app.core.AdMobLoadCallback;
import app.core.GameHelper;
import app.core.GameView;
import app.core.InterstitialAds;
import app.core.TileView;
import app.core.UnityShowListener;

import app.ui.BaseView;

import coroutines.CoroutineScopeFactory;

import crash.CrashHandler;

import io.bidmachine.t0_2;

import qu.ga.pika.MainActivity;

public final class StartupTaskDispatcher implements Runnable {
    public final int mode;

    public StartupTaskDispatcher(int mode) {
        this.mode = mode;
    }

    @Override public void run() {
        switch (mode) {
            case 0: o3_2.E(); break;
            case 1: o3_2.A(); break;
            case 2: oe_2.b(); break;
            case 3: InMobiSdk.b(); break;
            case 4: InMobiUnifiedIdService.a(); break;
            case 5: t_2.a(); break;
            case 6: l_2.a(); break;
            case 7: l_2.b(); break;
            case 8: l_2.c(); break;
            case 9: t0_2.a(); break;
            case 10: t0_2.b(); break;
            case 11:
                try {
                    // One AnimatorSet collects every card's animators so they all share the 500 ms
                    // duration and start together.
                    final AnimatorSet animators = new AnimatorSet();
                    animators.setDuration(500L);
                    // Walks a fixed 36 slots of GameHelper.cards; a shorter array throws
                    // ArrayIndexOutOfBoundsException, which is caught below and logged.
                    for (int i = 0; i < 36; i++) {
                        TileView card = GameHelper.cards[i];
                        // Empty slots are logged and skipped rather than aborting the whole
                        // animation.
                        if (card == null) {
                            GameHelper.logDebug("gdc", "cN");
                        } else {
                            card.setHighlighted(false);
                            // Only cards not at scale 1 on both axes get a scale animation, and it
                            // always runs from 1.7 down to 1 whatever the current scale is.
                            if (card.getScaleX() != 1.0f || card.getScaleY() != 1.0f) {
                                animators.playTogether(
                                        ObjectAnimator.ofFloat(card, "scaleX", 1.7f, 1f),
                                        ObjectAnimator.ofFloat(card, "scaleY", 1.7f, 1f));
                            }
                            // Each card slides from its current position to minus dealCount on X
                            // and minus tableWidth on Y; for example, a dealCount of 40 sends X to
                            // -40.
                            animators.playTogether(
                                    ObjectAnimator.ofFloat(card, "X", GameHelper.cards[i].getX(), -GameHelper.dealCount),
                                    ObjectAnimator.ofFloat(card, "Y", GameHelper.cards[i].getY(), -GameHelper.tableWidth));
                        }
                    }
                    // Started once after the loop, so an exception anywhere inside the loop means
                    // no card moves.
                    animators.start();
                } catch (Throwable e) {
                    GameHelper.logDebug("gdc", e.getMessage());
                }
                break;
            case 12:
                try {
                    // hostContext itself is not null-checked; if it is null, the call throws and
                    // the error is logged under a_ng3.
                    final BaseView primaryPanel = GameHelper.hostContext.primaryPanel;
                    if (primaryPanel != null) {
                        // A missing panel is skipped, so mode 12 does nothing before the panel
                        // exists.
                        primaryPanel.show(false);
                    }
                } catch (Throwable e) { GameHelper.logDebug("a_ng3", e.getMessage()); }
                break;
            case 13:
                try {
                    // Mirrors mode 12 for the secondary panel, logging failures under a_ng2.
                    final BaseView secondaryPanel = GameHelper.hostContext.secondaryPanel;
                    if (secondaryPanel != null) {
                        secondaryPanel.show(false);
                    }
                } catch (Throwable e) { GameHelper.logDebug("a_ng2", e.getMessage()); }
                break;
            case 14:
                try {
                    // Networks are tried in a fixed order (AdMob, then Appodeal, then Unity), and
                    // at most one show is attempted per run.
                    if (InterstitialAds.adsEnabled) {
                        if (InterstitialAds.interstitialAd != null) {
                            // The flag is set before show, so it stays true even if show then
                            // throws.
                            MainActivity.alreadyStopped = true;
                            // Every branch casts the host context to Activity; any other Context
                            // throws ClassCastException, which is logged under rs.
                            InterstitialAds.interstitialAd.show((Activity) GameHelper.hostContext.getContext());
                        } else if (Appodeal.isLoaded(3)) {
                            MainActivity.alreadyStopped = true;
                            Appodeal.show((Activity) GameHelper.hostContext.getContext(), 3);
                        } else if (InterstitialAds.unityReady) {
                            MainActivity.alreadyStopped = true;
                            UnityAds.show((Activity) GameHelper.hostContext.getContext(), "Interstitial_Android", new UnityAdsShowOptions(), new UnityShowListener());
                        }
                    }
                } catch (Throwable e) { GameHelper.logAdvert("rs", e.getMessage()); }
                break;
            case 15:
                try {
                    final Context context = GameHelper.hostContext.getContext();
                    // Initialization is started, but the load below does not wait for the
                    // AdMobInitListener callback.
                    MobileAds.initialize(context, new AdMobInitListener());
                    String unit = "";
                    // Any other appVariant leaves unit empty, and it is passed to load as is.
                    switch (GameHelper.appVariant) {
                        case 0: unit = "ca-app-pub-0000000000000000/0000000000"; break;
                        case 1: unit = "ca-app-pub-0000000000000000/0000000001"; break;
                        case 2: unit = "ca-app-pub-0000000000000000/0000000002"; break;
                    }
                    // The load result arrives asynchronously through AdMobLoadCallback; only
                    // exceptions thrown synchronously reach handleAdMobFailure.
                    InterstitialAd.load(context, unit, new AdRequest.Builder().build(), new AdMobLoadCallback());
                } catch (Throwable e) {
                    InterstitialAds.handleAdMobFailure("adMo_exc " + e.getMessage());
                }
                break;
            default:
                try {
                    // Blocks the calling thread for 3 s before setup; an interrupt ends the wait
                    // early and setup still proceeds, with the thread's interrupt flag left
                    // cleared.
                    try { Thread.sleep(3000L); } catch (InterruptedException e) { }
                    CoroutineScopeFactory.initialize();
                    // install the crash handler only once, chaining the previous default handler
                    final Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
                    if (!(h instanceof CrashHandler)) {
                        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(h));
                    }
                } catch (Throwable e) { GameHelper.logDebug("EH_SSTr", e.getMessage()); }
                break;
        }
    }
}
