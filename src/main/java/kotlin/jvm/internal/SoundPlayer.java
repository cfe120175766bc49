/*
 * Plays one-shot sound effects and owns the shared voice-message player. Each play call creates
 * its own MediaPlayer, records it in effect and lets a completion callback release it; stop
 * releases whatever effect is current and resets the voice player. The voice-line helpers choose a
 * resource by line, rank and voice and all go through play, so the mute check and error logging
 * apply to them too. The effect field is read and written only under the class lock.
 */
package kotlin.jvm.internal;

import android.media.MediaPlayer;

import app.core.GameHelper;

import qu.ga.pika.R;

/**
 * The game's sound player. Effects are short raw sounds played once; nothing plays while the
 * sound is off (GameHelper.soundMuted). voicePlayer is the one player for received voice messages.
 */
public final class SoundPlayer {
    /** Voice-message player (GameSession.playSound resets and prepares it, RestartOnPrepared starts it). */
    public static MediaPlayer voicePlayer;

    // The effect playing last, so stop() can stop it.
    private static MediaPlayer effect = null;

    static {
        // Without a usable player voicePlayer stays null and GameSession.playSound skips the message.
        try {
            // Created once when the class loads, so every received voice message reuses this
            // single instance.
            voicePlayer = new MediaPlayer();
        } catch (Throwable t) {
            voicePlayer = null;
        }
    }

    /** Plays raw sound rawId once; the player is released when it ends. */
    public static void play(int rawId) {
        try {
            // Muting is checked only when an effect starts; one already playing continues until it
            // ends or stop runs.
            if (GameHelper.soundMuted) return;
            final MediaPlayer player = MediaPlayer.create(GameHelper.hostContext.getContext(), rawId);
            // MediaPlayer.create returns null when the resource cannot be opened, and the effect
            // is then skipped without logging.
            if (player == null) return;
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    synchronized (SoundPlayer.class) {
                        // Cleared only when mp is still the current effect, so an older effect
                        // finishing late cannot erase a newer one stored since.
                        if (effect == mp) effect = null;
                    }
                }
            });
            synchronized (SoundPlayer.class) {
                // An earlier effect still playing is not released here; it keeps playing and frees
                // itself on completion, but stop can no longer reach it.
                effect = player;
            }
            player.start();
        } catch (Throwable t) {
            GameHelper.logDebug("snd_m", t.getMessage());
        }
    }

    /** Stops the effect and the voice message (the app is leaving the screen). */
    public static void stop() {
        try {
            synchronized (SoundPlayer.class) {
                if (effect != null) {
                    effect.release();
                    // Nulled under the same lock that play and the completion callback use, so
                    // neither of them sees the released player as current.
                    effect = null;
                }
            }
            // reset returns the voice player to its idle state, so the next message must set its
            // source and prepare again.
            if (voicePlayer != null) voicePlayer.reset();
        } catch (Throwable t) {
            GameHelper.logDebug("snd_b", t.getMessage());
        }
    }

    /** A dropped card that cannot be played there (TileView). */
    public static void playRefused() {
        play(R.raw.refused);
    }

    // Lines of a computer player in its voice (male: the seat's flag, PagedLayout.enabled). The recordings are
    // missing: each line, rank and voice is a placeholder sound of its own. Ranks 0 to 8 are six to ace.
    private static final int[][] ATTACK = {
            {R.raw.sixes_female, R.raw.sevens_female, R.raw.eights_female, R.raw.nines_female, R.raw.tens_female,
                    R.raw.jacks_female, R.raw.queens_female, R.raw.kings_female, R.raw.aces_female},
            {R.raw.sixes_male, R.raw.sevens_male, R.raw.eights_male, R.raw.nines_male, R.raw.tens_male,
                    R.raw.jacks_male, R.raw.queens_male, R.raw.kings_male, R.raw.aces_male}};
    /**
     * Same shape as ATTACK: row 0 is the female voice, row 1 the male voice, and columns follow
     * rank.
     */
    private static final int[][] TRANSFER = {
            {R.raw.transfer_sixes_female, R.raw.transfer_sevens_female, R.raw.transfer_eights_female,
                    R.raw.transfer_nines_female, R.raw.transfer_tens_female, R.raw.transfer_jacks_female,
                    R.raw.transfer_queens_female, R.raw.transfer_kings_female, R.raw.transfer_aces_female},
            {R.raw.transfer_sixes_male, R.raw.transfer_sevens_male, R.raw.transfer_eights_male,
                    R.raw.transfer_nines_male, R.raw.transfer_tens_male, R.raw.transfer_jacks_male,
                    R.raw.transfer_queens_male, R.raw.transfer_kings_male, R.raw.transfer_aces_male}};

    /** First throw-in after the human took the cards: "take more". */
    public static void playTakeMore(boolean male) {
        play(male ? R.raw.take_more_male : R.raw.take_more_female);
    }

    /** Has nothing more to throw in: "enough". */
    public static void playEnough(boolean male) {
        play(male ? R.raw.enough_male : R.raw.enough_female);
    }

    /** Covered with its last card (not a trump) and has no cards left: "out". */
    public static void playOut(boolean male) {
        play(male ? R.raw.out_male : R.raw.out_female);
    }

    /** Attacks with cards of this rank. */
    public static void playAttack(int rank, boolean male) {
        // rank must be 0 to 8. The array index is evaluated here, outside play's try, so a bad
        // rank throws to the caller and is not logged.
        play(ATTACK[male ? 1 : 0][rank]);
    }

    /** Transferred the attack with this rank. */
    public static void playTransfer(int rank, boolean male) {
        play(TRANSFER[male ? 1 : 0][rank]);
    }
}
