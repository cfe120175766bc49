/*
 * Runs one of two jobs off the main thread, chosen by kind: target is cast to TileView for kind 0
 * and to RecordingView for kind 1. Any failure, including a bad cast or a failed file read, is
 * logged under "ap" followed by the kind.
 */
package app.core;

import java.io.File;
import java.nio.file.Files;

import app.game.GameSession;
import app.ui.RecordingView;

/**
 * Kind 0: the local player covers the table slot (1 to 7) with the dropped card. Kind 1: the voice message of
 * the RecordingView is sent, once its recording is written, as audi_<from>_<to>_ and the bytes, to seat
 * (button 39 to 42: seat 1 to 4) or to all (43: 0).
 */
public final class AudioPlaybackThread extends Thread {
    public final Object target;
    public final int arg;
    public final int kind;

    public AudioPlaybackThread(final Object target, final int arg, final int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (kind == 0) {
                GameHelper.hostContext.canTakeCard(GameHelper.hintIndex, (TileView) target, arg);
                // The card goes back to its home position after the hook, whether or not the cover
                // was accepted.
                ActionThread.returnHome((TileView) target);
                return;
            }
            final RecordingView view = (RecordingView) target;
            // Waits at most 20 × 100 ms, about two seconds, for the recorder field to be cleared,
            // then reads the file whatever its state.
            for (int i = 0; i < 20 && view.recorder != null; i++) Thread.sleep(100L);
            final byte[] sound = Files.readAllBytes(new File(view.getContext().getFilesDir(), "auou.mp3").toPath());
            // Example: arg 40 gives to = 2, while any arg outside 39 to 42, such as 43, gives 0.
            final int to = arg >= 39 && arg <= 42 ? arg - 38 : 0;
            final byte[] head = ("audi_" + GameHelper.hintIndex + "_" + to + "_").getBytes();
            final byte[] frame = new byte[head.length + sound.length];
            System.arraycopy(head, 0, frame, 0, head.length);
            System.arraycopy(sound, 0, frame, head.length, sound.length);
            // The same frame goes to all four links, and the to field inside it names the
            // addressee.
            GameSession.sendToSocket(frame, GameHelper.hostLink);
            GameSession.sendToSocket(frame, GameHelper.seat2Link);
            GameSession.sendToSocket(frame, GameHelper.seat3Link);
            GameSession.sendToSocket(frame, GameHelper.seat4Link);
        } catch (final Throwable t) {
            GameHelper.logException("ap" + kind, t);
        }
    }
}
