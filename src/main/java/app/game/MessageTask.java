/*
 * Runs one parsed lobby message on the caller's thread and writes the shared state it carries:
 * readyCount for mode 0, pendingIndex and the seat list for mode 1, and the two option flags for
 * mode 2. Every failure, a bad number included, is caught and logged under the mode's tag.
 */
package app.game;

import app.core.GameHelper;

/**
 * Main-looper step for a message the lobby received (the fields of a "_"-split text). Mode 0,
 * play_<seat>_<sh>_<rev>_<players>_<deck>_<p1>_<p2>_<p3>_<p4>_: the table starts and the lobby closes, keeping its
 * links, which become the game's. Mode 1, stol_<count>_<names>_: who sits at the table. Mode 2, game_<sh>_<rev>:
 * the options the host chose.
 */
public final class MessageTask implements Runnable {
    public final GameView owner;
    public final String[] tokens;
    public final int mode;

    public MessageTask(final GameView owner, final String[] tokens, final int mode) {
        this.owner = owner;
        this.tokens = tokens;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            switch (mode) {
                case 0: {
                    // A full play message with its trailing '_' splits into 11 fields, the last
                    // one empty. Fewer than 9 fields are logged and dropped.
                    if (tokens.length < 9) {
                        GameHelper.logError("djmp", "ar_" + tokens.length);
                        return;
                    }
                    int players = 0;
                    // Fields 6 to 9 hold the four seats' names, and each non-empty one counts;
                    // e.g. names a and b with two empty give 2.
                    for (int i = 6; i < tokens.length && i < 10; i++) {
                        if (!tokens[i].isEmpty()) players++;
                    }
                    GameSession.readyCount = players;
                    // The board closes this panel when the table takes the screen; restarting keeps the links open.
                    owner.restarting = true;
                    // Runs at once on this thread, after readyCount and restarting are set.
                    new org.zaldetra.sdk.ads.interstitial.UiJob(4, tokens, owner.getContext()).run();
                    return;
                }
                case 1: {
                    // A non-numeric count throws here, so the label keeps its old text.
                    GameHelper.pendingIndex = Integer.parseInt(tokens[1]);
                    final StringBuilder names = new StringBuilder();
                    // Empty fields, the trailing one too, are skipped, so stol_2_a_b_ shows a and
                    // b on two lines with no blank line.
                    for (int i = 2; i < tokens.length; i++) {
                        if (tokens[i].isEmpty()) continue;
                        if (names.length() > 0) names.append('\n');
                        names.append(tokens[i]);
                    }
                    owner.bottomLabel.setText(names.toString());
                    // A player who joined someone's table now sees it instead of the list.
                    if (owner.state == 5 && owner.bottomLabel.getParent() == null) new GameViewTask(owner, 1).run();
                    return;
                }
                default: {
                    if (tokens.length < 3) return;
                    // Only the text 1 turns an option on; any other value turns it off.
                    GameHelper.transferRules = "1".equals(tokens[1]);
                    GameHelper.teamPlay = "1".equals(tokens[2]);
                    owner.soundButton.postIconChange(GameHelper.transferRules ? 18 : 17);
                    owner.confirmButton.postIconChange(GameHelper.teamPlay ? 20 : 19);
                }
            }
        } catch (final Throwable t) {
            GameHelper.logException("djm" + mode, t);
        }
    }
}
