/*
 * Packs one deferred action into a Runnable: run switches on the integer opcode and casts the
 * stored target to the type that opcode expects. Opcodes 0 to 14 hand the target to a static
 * helper or, for 7, call onPrepared on it; 15 deletes old files from a directory; 16 to 28 and any
 * other value act on game views and log failures through GameHelper. The first cast of target in
 * every case happens before any try, so a target of the wrong type makes run throw
 * ClassCastException.
 */
package io.bidmachine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.core.DealThread;
import app.core.GameHelper;
import app.core.PagedLayout;
import app.core.ScaleEndListener;
import app.core.TileView;

import files.Preconditions;

import app.screen.SinglePlayerView;

import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper$Callback;
import io.bidmachine.media3.exoplayer.offline.DownloadHelper;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import io.bidmachine.media3.ui.DefaultTimeBar;
import io.bidmachine.media3.ui.PlayerControlView;

import io.sentry.i2_2;
import io.sentry.x2_2;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.ui.MenuView;
import app.menu.SpriteView;
import app.menu.PreviewLayout;
import app.menu.TextIconButton;

import qu.ga.pika.MainActivity;

import app.game.BluetoothGameView;
import app.game.ClientScreen;
import app.game.GameSession;
import app.game.LobbyScreen;

import app.tasks.NetworkTask;

import app.menu.PhotoInputLayout;
import app.ui.RecordingThread;

import app.ads.CardPile;

/**
 * Runs one of several deferred actions on the target object, selected by the opcode.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 28 have their own case, and any other int, including
     * negatives, falls to default.
     */
    public final int opcode;
    /**
     * The object the action works on; its runtime type must match what the chosen case casts it
     * to.
     */
    public final Object target;

    /**
     * Takes the target first and the opcode second, the reverse of the field order.
     */
    public DispatchRunnable(Object obj, int i) {
        this.opcode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Each case returns after its single action, so no case falls through into the next.
        switch (this.opcode) {
            case 0:
                o_2.a((o_2) this.target);
                return;
            case 1:
                io.bidmachine.ads.networks.gam.x_2.b((io.bidmachine.ads.networks.gam.x_2) this.target);
                return;
            case 2:
                io.bidmachine.ads.networks.vungle.d_2.a((io.bidmachine.ads.networks.vungle.d_2) this.target);
                return;
            case 3:
                // The target is cast to e1_2 but handled by the static d1_2.a; case 6 likewise
                // passes an e_2 to k_2.a.
                io.bidmachine.media3.exoplayer.d1_2.a((io.bidmachine.media3.exoplayer.e1_2) this.target);
                return;
            case 4:
                DefaultAnalyticsCollector.b((DefaultAnalyticsCollector) this.target);
                return;
            case 5:
                io.bidmachine.media3.exoplayer.drm.i_2.a((io.bidmachine.media3.exoplayer.drm.i_2) this.target);
                return;
            case 6:
                io.bidmachine.media3.exoplayer.drm.k_2.a((io.bidmachine.media3.exoplayer.drm.e_2) this.target);
                return;
            case 7:
                ((HlsSampleStreamWrapper$Callback) this.target).onPrepared();
                return;
            case 8:
                io.bidmachine.media3.exoplayer.mediacodec.f_2.a((io.bidmachine.media3.exoplayer.mediacodec.f_2) this.target);
                return;
            case 9:
                DownloadHelper.d((DownloadHelper) this.target);
                return;
            case 10:
                io.bidmachine.media3.exoplayer.offline.v_2.a((io.bidmachine.media3.exoplayer.offline.v_2) this.target);
                return;
            case 11:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 12:
                DefaultTimeBar.a((DefaultTimeBar) this.target);
                return;
            case 13:
                PlayerControlView.c((PlayerControlView) this.target);
                return;
            case 14:
                io.bidmachine.rendering.internal.controller.q_2.a((io.bidmachine.rendering.internal.controller.q_2) this.target);
                return;
            case 15: {
                // delete files in the directory that are older than five minutes
                File root = (File) this.target;
                ThreadLocal threadLocal = i2_2.a;
                // listFiles gives null when root is not a directory or cannot be listed, and then
                // nothing is deleted.
                File[] fileArrListFiles = root.listFiles();
                if (fileArrListFiles != null) {
                    for (File file : fileArrListFiles) {
                        // The cutoff is i2_2.e minus 300,000 ms: with i2_2.e at 1,000,000, a file
                        // modified at 650,000 is deleted and one at 750,000 is kept; a file at
                        // exactly 700,000 is kept because the test is strict.
                        if (file.lastModified() < i2_2.e - TimeUnit.MINUTES.toMillis(5L)) {
                            Preconditions.delete(file);
                        }
                    }
                    return;
                }
                return;
            }
            case 16: {
                TileView wiew = (TileView) this.target;
                int defaultState = TileView.NONE;
                try {
                    // Throwables from the redraw are caught and logged, so they never escape run.
                    wiew.invalidate();
                    return;
                } catch (Throwable e) {
                    GameHelper.logDebug("csb", e.getMessage());
                    return;
                }
            }
            case 17: {
                CardPile wview = (CardPile) this.target;
                try {
                    int size = wview.size;
                    // Visits at most size slots and stops at the first null slot, even if size is
                    // larger.
                    for (int i = 0; i < size; i++) {
                        // data must really be a TileView[]; any other array type throws
                        // ClassCastException, which the catch below logs.
                        View tile = ((TileView[]) wview.data)[i];
                        if (tile == null) {
                            break;
                        }
                        tile.setRotationX(0.0F);
                        // Tiles are brought forward in index order, so the highest visited index
                        // ends on top of hostContext's children, each with its X rotation reset to
                        // zero.
                        GameHelper.hostContext.bringChildToFront(tile);
                    }
                    // A single layout request after the loop covers every reordering.
                    GameHelper.hostContext.requestLayout();
                    return;
                } catch (Throwable e) {
                    GameHelper.logDebug("cstf", e.getMessage());
                    return;
                }
            }
            case 18: {
                DealThread wiew = (DealThread) this.target;
                try {
                    app.core.GameView cont = wiew.board;
                    // Walks indexes 35 down to 0 so entry 0 is brought forward last and ends
                    // topmost; if getEntry throws for any index, the catch below skips the layout
                    // and the toast.
                    for (int i = 35; i >= 0; --i) {
                        cont.bringChildToFront(GameHelper.firstPile.getEntry(i));
                    }
                    cont.layoutCards();

                    // Two looked-up strings, chosen by the teamPlay and transferRules flags, are
                    // joined with a CRLF into one two-line message.
                    final String strStatus = (GameHelper.teamPlay ? x2_2.b(20) : x2_2.b(19)) +
                            "\r\n" + (GameHelper.transferRules ? x2_2.b(18) : x2_2.b(17));

                    Toast.makeText(cont.getContext(), strStatus, Toast.LENGTH_SHORT).show();

                } catch (Throwable e) {
                    GameHelper.logException("gng2", e);
                }
                return;
            }
            case 19: {
                PagedLayout layout = (PagedLayout) this.target;
                try {
                    TileView view2 = layout.getItem(0);
                    if (view2 != null) {
                        ScaleEndListener scaleListener;
                        // The factor multiplies the current scale: a view at 1.0 animates to 1.4,
                        // and one already at 1.2 goes to 1.68.
                        final float scaleCOef = 1.4F;
                        // Only scaleX is read, so scaleY also animates from the X scale.
                        float scaleVal = view2.getScaleX();
                        float scaleMax = scaleVal * scaleCOef;
                        AnimatorSet as = new AnimatorSet();
                        // AnimatorSet takes milliseconds, so animDuration is read as a duration in
                        // ms.
                        as.setDuration(GameHelper.animDuration);
                        // The listener receives the view, the enlarged scale and the original
                        // scale, and it is attached whether or not the animators were built.
                        scaleListener = new ScaleEndListener(view2, scaleMax, scaleVal);
                        try {
                            ObjectAnimator startScaleX = ObjectAnimator.ofFloat(view2, "scaleX", scaleVal, scaleMax);
                            ObjectAnimator startScaleY = ObjectAnimator.ofFloat(view2, "scaleY", scaleVal, scaleMax);
                            as.playTogether(startScaleX, startScaleY);
                        } catch (Throwable th2) {
                            // If building the animators throws, the view jumps straight to the
                            // enlarged scale and the set starts with no child animations.
                            view2.setScaleX(scaleMax);
                            view2.setScaleY(scaleMax);
                        }
                        as.addListener(scaleListener);
                        as.start();
                    }
                    return;
                } catch (Throwable e) {
                    GameHelper.logDebug("hsc", e.getMessage());
                    return;
                }
            }
            case 20: {
                PreviewLayout view = (PreviewLayout) this.target;
                int defaultState = PreviewLayout.defaultMode;
                try {
                    ViewGroup content = view.list;
                    // list may be null, in which case nothing is cleared.
                    if (content != null) {
                        content.removeAllViews();
                    }
                    return;
                } catch (Throwable th) {
                    GameHelper.logDebug("tl_c", th.getMessage());
                    return;
                }
            }
            case 21: {
                PhotoInputLayout view = (PhotoInputLayout) this.target;
                int defaultState = PhotoInputLayout.defaultMode;
                try {
                    view.invalidate();
                    return;
                } catch (Throwable th) {
                    GameHelper.logDebug("tPN_", th.getMessage());
                    return;
                }
            }
            case 22: {
                // The view lives in the NetworkTask's target field, not in this.target itself.
                Object obj = ((NetworkTask) this.target).target;
                // If invalidate throws, the catch resets the sprite's frame to 0 before logging.
                try {
                    ((SpriteView) obj).invalidate();
                    return;
                } catch (Throwable th) {
                    ((SpriteView) obj).frame = 0;
                    GameHelper.logDebug("tPr_O3", th.getMessage());
                    return;
                }
            }
            case 23: {
                NetworkTask task = (NetworkTask) this.target;
                int defaultState = NetworkTask.defaultState;
                try {
                    // The outer try covers the casts and field reads, while the inner one isolates
                    // setText, so each failure is logged under its own tag.
                    TextView pageIcon = (TextView) ((MenuView) task.target).actionView;
                    try {
                        pageIcon.setText("");
                    } catch (Throwable th) {
                        GameHelper.logDebug("tEt_ST", th.getMessage());
                    }
                } catch (Throwable th) {
                    GameHelper.logDebug("dA_B3", th.getMessage());
                }
                return;
            }
            case 24: {
                RecordingThread thr = (RecordingThread) this.target;
                int defaultState = RecordingThread.DEFAULT_MODE;
                try {
                    // Redraws the thread's owner view, not the thread.
                    thr.owner.invalidate();
                    return;
                } catch (Throwable th) {
                    GameHelper.logDebug("dC_2", th.getMessage());
                    return;
                }
            }
            case 25: {
                SinglePlayerView menuview = (SinglePlayerView) this.target;
                int defaultState = SinglePlayerView.DEFAULT_STATE;
                try {
                    ((MainActivity) menuview.getContext()).notifyResult(new SinglePlayerView(menuview.getContext()), GameHelper.buildSessionCode());
                    return;
                } catch (Throwable th) {
                    GameHelper.logDebug("gatn", th.getMessage());
                    return;
                }
            }
            case 26: {
                GameSession gWiew = (GameSession) this.target;
                int defaultState = GameSession.readyCount;
                try {
                    // Shows a long toast with a looked-up message string.
                    Toast.makeText(gWiew.getContext(), x2_2.b(71), Toast.LENGTH_LONG).show();
                    return;
                } catch (Throwable e) {
                    GameHelper.logException("gng2", e);
                    return;
                }
            }
            case 27: {
                // Here the view is held in field d of a DispatchThread target.
                Object obj = ((com.facebook.ads.internal.dynamicloading.DispatchThread) this.target).d;
                try {
                    UUID uuid = BluetoothGameView.APP_UUID;
                    ((BluetoothGameView) obj).addView(((BluetoothGameView) obj).startButton);
                    ((BluetoothGameView) obj).startButton.postIconChange(2);
                    ((BluetoothGameView) obj).bringChildToFront(((BluetoothGameView) obj).indicator);
                    return;
                } catch (Throwable e) {
                    GameHelper.logException("djbcn", e);
                    return;
                }
            }
            case 28: {
                ClientScreen cliWiew = (ClientScreen) this.target;
                int defaultState = ClientScreen.ROLE_CLIENT;
                // startButton is read before the try, so only the add, icon change and reorder are
                // guarded.
                TextIconButton but = cliWiew.startButton;
                try {
                    // The button is added first so the indicator, brought forward after it, ends
                    // above it; adding a button that already has a parent throws
                    // IllegalStateException, which is logged.
                    cliWiew.addView(but);
                    but.postIconChange(2);
                    cliWiew.bringChildToFront(cliWiew.indicator);
                    return;
                } catch (Throwable e) {
                    GameHelper.logException("djomi2", e);
                    return;
                }
            }
            // Expects a DispatchThread whose field d holds a LobbyScreen.
            default: {
                // Runs the same add, icon change and reorder sequence as cases 27 and 28.
                Object obj = ((com.facebook.ads.internal.dynamicloading.DispatchThread) this.target).d;
                try {
                    String name = LobbyScreen.serviceName;
                    ((LobbyScreen) obj).addView(((LobbyScreen) obj).startButton);
                    ((LobbyScreen) obj).startButton.postIconChange(2);
                    ((LobbyScreen) obj).bringChildToFront(((LobbyScreen) obj).indicator);
                    return;
                } catch (Throwable e) {
                    GameHelper.logException("djbc2", e);
                    return;
                }
            }
        }
    }
}
