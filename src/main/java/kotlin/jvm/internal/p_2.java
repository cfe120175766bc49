package kotlin.jvm.internal;

import android.media.MediaPlayer;

import app.core.GameHelper;

import qu.ga.pika.R;

/**
 * The game's sound player. Effects are short raw sounds played once; nothing plays while the
 * sound is off (GameHelper.isPaused). j is the one player for received voice messages.
 */
public final class p_2 {
    /** Voice-message player (GameSession.playSound resets and prepares it, RestartOnPrepared starts it). */
    public static MediaPlayer j;

    // The effect playing last, so b() can stop it.
    private static MediaPlayer effect = null;

    static {
        // Without a usable player j stays null and GameSession.playSound skips the message.
        try {
            j = new MediaPlayer();
        } catch (Throwable t) {
            j = null;
        }
    }

    /** Plays raw sound rawId once; the player is released when it ends. */
    public static void m(int rawId) {
        try {
            if (GameHelper.isPaused) return;
            final MediaPlayer player = MediaPlayer.create(GameHelper.hostContext.getContext(), rawId);
            if (player == null) return;
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    synchronized (p_2.class) {
                        if (effect == mp) effect = null;
                    }
                }
            });
            synchronized (p_2.class) {
                effect = player;
            }
            player.start();
        } catch (Throwable t) {
            GameHelper.logDebug("snd_m", t.getMessage());
        }
    }

    /** Stops the effect and the voice message (the app is leaving the screen). */
    public static void b() {
        try {
            synchronized (p_2.class) {
                if (effect != null) {
                    effect.release();
                    effect = null;
                }
            }
            if (j != null) j.reset();
        } catch (Throwable t) {
            GameHelper.logDebug("snd_b", t.getMessage());
        }
    }

    /**
     * A dropped card that cannot be played there (TileView). The game has no sound for a refused
     * move: the card just returns to the hand, so nothing plays.
     */
    public static void o() {
    }

    // Lines of a computer player (female when female is true). There are no voice recordings, so
    // each line is heard as the card sound.

    /** First throw-in after the human took the cards. */
    public static void a(boolean female) {
        m(R.raw.give);
    }

    /** Has nothing more to throw in: "enough". */
    public static void j(boolean female) {
        m(R.raw.give);
    }

    /** Covered with its last card (not a trump) and has no cards left. */
    public static void g(boolean female) {
        m(R.raw.give);
    }

    /** Attacks with cards of this rank. */
    public static void c(int rank, boolean female) {
        m(R.raw.give);
    }

    /** Transferred the attack with this rank. */
    public static void l(int rank, boolean female) {
        m(R.raw.give);
    }
}
