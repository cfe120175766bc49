/*
 * A background thread whose work depends on its mode: 0 loads a VastAd from its source, 1 sends a
 * log request through GameHelper, and any other value measures the screen and fills GameHelper's
 * shared sizing fields. The three Object fields are cast differently in each branch, so every
 * constructor call must pair its arguments with the types its mode expects. The screen-setup path
 * builds 36 TileViews, loads bitmaps and posts a ScreenStep to the main looper. When its text is
 * empty, it then waits for loading and ads before posting the startup work.
 */
package ad.vast;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;

import app.core.GameHelper;
import app.core.InterstitialAds;
import app.core.TileView;
import app.dispatch2.StartupTaskDispatcher;
import app.ui.PromoView;

import display.DisplaySetup;

import org.zaldetra.dtexchange.impl.ScreenStep;

import java.net.URLEncoder;

import qu.ga.pika.MainActivity;

public final class ScreenSetupThread extends Thread {
    /**
     * Equals the mode whose branch in run loads an ad.
     */
    public static final int defaultMode = 0;
    /**
     * Holds a Context in mode 0, the a2 query value in mode 1, and the MainActivity in other
     * modes.
     */
    public final Object context;
    public final int mode;
    /**
     * Holds the VastAd in mode 0 and the a0 query value in mode 1.
     */
    public final Object payload;
    /**
     * Holds the VastSettings in mode 0 and the label prefix in mode 1. In other modes it is the
     * string passed to ScreenStep, and whether it is empty decides if startup work is posted.
     */
    public final Object text;

    /**
     * The caller picks the mode, so the arguments must have the types that branch casts them to.
     */
    public ScreenSetupThread(int mode, Context context, Object payload, Object text) {
        this.mode = mode;
        this.payload = payload;
        this.context = context;
        this.text = text;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object text = this.text;
        Object context = this.context;
        switch (this.mode) {
            case 0:
                // This cast and the ones below it sit outside any try, so a wrong argument type in
                // mode 0 ends the thread with ClassCastException.
                VastAd ad = (VastAd) payload;
                ad.loadFromSource((Context) context, ad.source, (VastSettings) text);
                break;
            case 1:
                try {
                    // A null value skips the request entirely, because a cast to String lets null
                    // through.
                    if ((String) context != null) {
                        // For example, text "win", mode label "m2" and transferRules true give
                        // "win m2 per".
                        String label = (String) text + " " + GameHelper.getModeLabel() + " " + (GameHelper.transferRules ? "per" : "cla");
                        // a1 and a2 are URL-encoded as UTF-8. Any failure, including a bad cast,
                        // is swallowed, so a logging problem never ends the thread with an
                        // exception.
                        GameHelper.sendRequest("log.aspx?a0=" + (String) payload + "&a1=" + URLEncoder.encode(label, "utf-8") + "&a2=" + URLEncoder.encode((String) context, "utf-8"));
                    }
                } catch (Throwable e) {
                }
                break;
            default:
                try {
                    // An interrupt only cuts this 300 ms pause short; setup still continues.
                    Thread.sleep(300L);
                } catch (InterruptedException ignored) {
                }
                try {
                    Point point = new Point(0, 0);
                    // From API 30 the size comes from the current window bounds; older levels read
                    // the default display size into the point.
                    if (Build.VERSION.SDK_INT >= 30) {
                        Rect bounds = ((MainActivity) context).getWindow().getWindowManager().getCurrentWindowMetrics().getBounds();
                        point.x = bounds.right - bounds.left;
                        point.y = bounds.bottom - bounds.top;
                    } else {
                        ((MainActivity) context).getWindow().getWindowManager().getDefaultDisplay().getSize(point);
                    }
                    GameHelper.density = ((MainActivity) context).getResources().getDisplayMetrics().density;
                    int minSide = Math.min(point.x, point.y);
                    int width = point.x;
                    // The divisor is 25 when both sides exceed 320 pixels and 23 otherwise. For
                    // example, 1080x1920 gives 1080 / 25 = 43.
                    GameHelper.textBaseSize = minSide / (width > 320 && point.y > 320 ? 25 : 23);
                    // The card width is a tenth of the shorter side, but at least 35 dp in pixels.
                    // For example, 480x800 at density 1.5 gives 48, which is raised to 52 because
                    // the minimum is 52.5.
                    GameHelper.cardWidth = Math.min(width, point.y) / 10;
                    float minCardSize = GameHelper.density * 35.0f;
                    if ((float) GameHelper.cardWidth < minCardSize) {
                        GameHelper.cardWidth = (int) minCardSize;
                    }
                    GameHelper.screenWidth = point.x;
                    GameHelper.screenHeight = point.y;
                    // Worked for a shorter side of 1080: dealCount is 200, tableWidth is
                    // 200*197/125 = 315 after integer division, tableHeight is (315-200)/2 = 57,
                    // and iconSize is 140.
                    GameHelper.dealCount = (int) ((double) Math.min(GameHelper.screenWidth, GameHelper.screenHeight) / 5.4D);
                    GameHelper.tableWidth = GameHelper.dealCount * 197 / 125;
                    GameHelper.tableHeight = (GameHelper.tableWidth - GameHelper.dealCount) / 2;
                    GameHelper.iconSize = (int) ((double) GameHelper.dealCount * 0.7D);
                    try {
                        // A failure in display setup is ignored, so the cards and bitmaps still
                        // get set up.
                        DisplaySetup.init((MainActivity) context);
                    } catch (Throwable e) {
                    }
                    // Creates one TileView per index 0 to 35, so GameHelper.cards must hold at
                    // least 36 entries.
                    for (int i = 0; i < 36; i++) {
                        GameHelper.cards[i] = new TileView((MainActivity) context, i);
                    }
                    // If the bitmaps fail to load, setup logs it, posts status message 44 and
                    // stops here, so no ScreenStep is posted.
                    if (!GameHelper.loadAllBitmaps()) {
                        GameHelper.sendLog("__img", "a_di", "SI");
                        GameHelper.postStatusMessage(44, 1);
                    } else {
                        // The flag is raised before ScreenStep is posted, and the wait loop below
                        // polls it until it becomes false.
                        GameHelper.hostContext.loading = true;
                        new Handler(((MainActivity) context).getMainLooper()).post(new ScreenStep(this, (MainActivity) context, (String) text, 3));
                        if (((String) text).isEmpty()) {
                            // Waits up to 20 seconds for loading to finish and the ads to be ready.
                            for (int i = 0; i < 20 && (GameHelper.hostContext.loading || !InterstitialAds.loadFinished); i++) {
                                try {
                                    // An interrupt only shortens this one-second step; the loop
                                    // still counts it toward the limit of 20.
                                    Thread.sleep(1000L);
                                } catch (InterruptedException ignored) {
                                }
                            }
                            // An empty server message posts dispatcher task 14 (and the update notice) on
                            // the main looper. Otherwise the message is shown.
                            if (MainActivity.serverMessage.isEmpty()) {
                                final Handler main = new Handler(GameHelper.hostContext.getContext().getMainLooper());
                                // A delay of 0 queues the dispatcher task to run as soon as the
                                // main looper reaches it.
                                main.postDelayed(new StartupTaskDispatcher(14), 0L);
                                // The server has a newer version: the update notice waits on the board.
                                if (GameHelper.updateAvailable) main.post(() -> new PromoView(0).show(true));
                            } else {
                                PromoView.showMessage(MainActivity.serverMessage);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any failure in screen setup, bad casts included, is logged under "a_di" and
                    // does not end the thread with an exception.
                    GameHelper.logException("a_di", e);
                }
                break;
        }
    }

    /**
     * Builds a mode-1 logging thread. Note the argument order: the first string becomes a2, the
     * second the label prefix and the third a0.
     */
    public ScreenSetupThread(String context, String text, String payload) {
        this.mode = 1;
        this.context = context;
        this.text = text;
        this.payload = payload;
    }
}
