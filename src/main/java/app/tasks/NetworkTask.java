/*
 * Does one blocking network job per thread, chosen by mode, and keeps that work off the UI thread.
 * target is cast to whatever type the mode needs, so a mismatched target ends in a
 * ClassCastException, which the catch below only logs.
 */
package app.tasks;

import android.os.Handler;
import android.widget.TextView;

import app.core.GameHelper;
import app.game.ClientScreen;
import app.game.GameSession;
import app.ui.MenuView;

import io.bidmachine.DispatchRunnable;

/**
 * Work off the main thread. Mode 3: the About popup's feedback text goes to the server, then the field is
 * cleared. Mode 4: a frame (the target, a String) goes to every open link. Mode 5: the online lobby looks the
 * server up again after 5 s.
 */
public final class NetworkTask extends Thread {
    public static final int defaultState = 0;
    public final Object target;
    public final int mode;

    public NetworkTask(final Object target, final int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            switch (mode) {
                case 3: {
                    final MenuView view = (MenuView) target;
                    final String text = ((TextView) view.actionView).getText().toString().trim();
                    // A blank or whitespace-only entry sends nothing and leaves the field
                    // unchanged.
                    if (text.isEmpty()) return;
                    GameHelper.sendLog("msg", "feedback", text);
                    // The follow-up is posted to the main looper because views may only be touched
                    // on the UI thread.
                    new Handler(view.getContext().getMainLooper()).post(new DispatchRunnable(this, 23));
                    return;
                }
                case 4: {
                    final byte[] frame = ((String) target).getBytes();
                    // The sends run in this order, and the first one that throws skips the rest.
                    GameSession.sendToSocket(frame, GameHelper.hostLink);
                    GameSession.sendToSocket(frame, GameHelper.seat2Link);
                    GameSession.sendToSocket(frame, GameHelper.seat3Link);
                    GameSession.sendToSocket(frame, GameHelper.seat4Link);
                    return;
                }
                default:
                    // Any mode other than 3 and 4 lands here, not only 5.
                    Thread.sleep(5000L);
                    GameHelper.probeServer(16760, 100, (ClientScreen) target);
            }
        } catch (final Throwable t) {
            GameHelper.logDebug("dt" + mode, t.getMessage());
        }
    }
}
