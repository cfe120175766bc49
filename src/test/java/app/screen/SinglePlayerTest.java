/*
 * Robolectric tests that play the single-player card game through the real board: launch waits for
 * the first panel, and deal hands MainActivity a SinglePlayerView and a session code built by
 * code, then waits until the cards are out. Moves go in through ActionThread, simulated drags or
 * the board's onAction, and settle or Devices.until wait while the computer players answer. All
 * game state sits in GameHelper statics that are shared across deals and tests. For that reason
 * endGame locks the board after each test, and helpers such as settle capture the board before
 * waiting.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.IntStream;

import app.ads.CardPile;
import app.core.ActionThread;
import app.core.GameHelper;
import app.core.PagedLayout;
import app.core.TileView;
import app.ui.MenuView;
import app.ui.StatsView;
import io.sentry.x2_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import qu.ga.pika.MainActivity;
import start.AppRunner;
import start.Devices;

/** The single-player game as the board plays it, the local player's moves made as the drag makes them. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SinglePlayerTest {
    /** A session code whose deck starts with the given cards (dealt one a seat in turn); the rest follow high to low. */
    static String code(String rules, int players, int... top) {
        // Example: code("0_0_", 2, 0, 4) starts "0_0_2_0004", then appends 35 down to 1, skipping
        // 4 and 0, as "35", "34", … "05", "03", "02", "01".
        StringBuilder b = new StringBuilder(rules + players + "_");
        // Marks the cards already placed so the tail adds each of the 36 cards once; a top value
        // outside 0–35 throws, and a duplicated top value is written twice.
        boolean[] used = new boolean[36];
        for (int c : top) {
            b.append(String.format("%02d", c));
            used[c] = true;
        }
        for (int c = 35; c >= 0; c--) if (!used[c]) b.append(String.format("%02d", c));
        return b.toString();
    }

    static String slots(PagedLayout hand) {
        StringBuilder b = new StringBuilder();
        // Slot numbers separated by spaces; an empty hand gives "".
        for (int i = 0; i < hand.getCount(); i++) b.append(hand.getItem(i).slot).append(' ');
        return b.toString().trim();
    }

    static int table(int index) {
        TileView card = GameHelper.secondPile.getEntry(index);
        // -1 marks an empty table position; even positions hold attacks and the odd one after each
        // holds its cover, as playLocalSeat reads them.
        return card == null ? -1 : card.slot;
    }

    static Activity launch() throws Exception {
        Activity activity = Devices.launch(new Intent()).get();
        // Waits up to 20 s for the first panel before the statics below are set, so the app's
        // start-up does not overwrite them.
        assertTrue(Devices.until(() -> GameHelper.hostContext.primaryPanel != null, 20000));
        GameHelper.playerName = "Alice";
        // Shorter animations keep the waits in the tests short.
        GameHelper.animDuration = 70;
        return activity;
    }

    static void deal(Activity activity, int players, int level, String code) {
        // Reset so the wait below can tell when the new deal has set it.
        GameHelper.deckSize = 0;
        GameHelper.numPlayers = players;
        GameHelper.aiLevel = level;
        SinglePlayerView board = new SinglePlayerView(activity);
        ((MainActivity) activity).notifyResult(board, code);
        // The deck holds 36 − 6·players after dealing, e.g. 24 for two players; the board must be
        // the current host and ready.
        assertTrue(Devices.until(() -> GameHelper.hostContext == board && GameHelper.deckSize != 0
                && GameHelper.firstPile.countEntries() == 36 - 6 * players && GameHelper.hostContext.ready, 20000));
    }

    /** The game of a test ends with it: its computer players stop. */
    @org.junit.After
    public void endGame() {
        // The lock is also what settle and the end-of-game waits watch for.
        GameHelper.hostContext.locked = true;
        Devices.idle(1500);
    }

    static void move(int kind, int slot) {
        new ActionThread(kind, GameHelper.cards[slot]).start();
        // Each move waits up to 2.5 s for the computer players, returning sooner if the game ends.
        settle(2500);
    }

    /** Lets the computer players answer for ms, less when the game ends meanwhile (the next deal follows soon). */
    static void settle(long ms) {
        // Captured now, so a new deal that replaces hostContext does not change the board being
        // watched.
        app.core.GameView board = GameHelper.hostContext;
        Devices.until(() -> board.locked, ms);
    }

    @Test
    public void dealsSixEachForTwoThreeAndFourPlayersAtEachLevel() throws Exception {
        Activity activity = launch();
        int[][] games = {{2, 1}, {3, 2}, {4, 3}};
        for (int[] game : games) {
            deal(activity, game[0], game[1], GameHelper.buildSessionCode());
            // Entry 35 − 6·players is the last card left in the deck (23 with two players);
            // emptyKey must match its mod4.
            int trump = CardPile.mod4(GameHelper.firstPile.getEntry(35 - 6 * game[0]).slot);
            assertEquals(trump, GameHelper.emptyKey);
            // 99 is above any slot, so the first trump found always replaces it; holder stays 0
            // when no dealt card has the trump suit, and the check below is skipped.
            int lowest = 99, holder = 0, loaded = 0;
            for (int seat = 1; seat <= 4; seat++) {
                PagedLayout hand = GameHelper.getStack(seat);
                // Seats not in the game are unloaded and empty; every loaded seat has exactly six
                // cards.
                assertEquals(hand.loaded ? 6 : 0, hand.getCount());
                if (hand.loaded) loaded++;
                for (int i = 0; i < hand.getCount(); i++)
                    if (hand.getItem(i).slot % 4 == trump && hand.getItem(i).slot < lowest) { lowest = hand.getItem(i).slot; holder = seat; }
            }
            assertEquals(game[0], loaded);
            // The seat with the lowest trump must equal deckSize, the value the other tests read
            // after the deal to see which seat leads.
            if (holder != 0) assertEquals(holder, GameHelper.deckSize);
            // Level 2 and 3 get their own classes; level 1 uses CardPile.
            assertEquals(game[1] == 2 ? ComputerLevel2.class : game[1] == 3 ? ComputerLevel3.class : CardPile.class,
                    GameHelper.computerPlayer.getClass());
        }
    }

    @Test
    public void attackByDragThenAddPassAndDrawUp() throws Exception {
        Activity activity = launch();
        // Seat 1: 19 14 9 6 5 0, seat 3: 31 27 23 13 10 4; the trump is the last card, 1 (suit 1): seat 1 leads.
        deal(activity, 2, 1, code("0_0_", 2, 0, 4, 5, 13, 6, 10, 9, 23, 14, 27, 19, 31));
        assertEquals(1, GameHelper.deckSize);
        assertEquals(3, GameHelper.handSize);
        TileView card = GameHelper.cards[6];
        // Drags card 6 straight up from its own x to y 150, where the board takes the drop.
        drag(activity, card, card.getX() + card.getWidth() / 2f, 150);
        Devices.idle(2500);
        assertEquals(6, table(0));
        // Seat 3 covers the 6 with its 10, in the odd position after the attack.
        assertEquals(10, table(1));
        move(1, 14);
        // Seat 3 has no 9 of suit 2 (14): its lowest trump covers.
        assertEquals(14, table(2));
        assertEquals(13, table(3));
        GameHelper.hostContext.onAction(75);
        Devices.idle(4000);
        // The covered table is gone, both drew up to six (20 left), and the defender attacks.
        assertEquals(6, GameHelper.stackOne.getCount());
        // 24 cards were left after the deal; seat 1 played 6 and 14 and seat 3 played 10 and 13,
        // so four were drawn, leaving 20.
        assertEquals(20, GameHelper.firstPile.countEntries());
        assertEquals(3, GameHelper.deckSize);
        assertEquals(1, GameHelper.handSize);
    }

    /** Seat 1: 29 25 22 18 1 0, seat 3: 16 12 11 9 5 2; the trump suit is 3 (the last card, 3): seat 3 leads 2. */
    static final int[] DEFENCE = {0, 2, 1, 11, 18, 5, 22, 9, 25, 12, 29, 16};

    @Test
    public void coverThenTakeWhenTheAddedCardCannotBeBeaten() throws Exception {
        Activity activity = launch();
        deal(activity, 2, 1, code("0_0_", 2, DEFENCE));
        assertEquals(3, GameHelper.deckSize);
        assertTrue(Devices.until(() -> table(0) == 2, 5000));
        move(4, 18);
        // Covered; seat 3 adds its 10 (16), which seat 1 can't beat, so seat 1 takes the three cards.
        assertEquals(18, table(1));
        assertEquals(16, table(2));
        GameHelper.hostContext.onAction(74);
        Devices.idle(4000);
        // Seat 1 had six, played 18 and took 2, 18 and 16: 6 − 1 + 3 = 8.
        assertEquals(8, GameHelper.stackOne.getCount());
        // Seat 3 drew up to six and, the next attacker, may have led already.
        assertEquals(6, GameHelper.stackThree.getCount() + GameHelper.secondPile.countEntries());
        assertEquals(3, GameHelper.deckSize);
    }

    @Test
    public void transferRulesPassTheAttackOn() throws Exception {
        Activity activity = launch();
        // The "1_" rules prefix switches transferRules on, as asserted next.
        deal(activity, 2, 1, code("1_0_", 2, DEFENCE));
        assertTrue(GameHelper.transferRules);
        assertTrue(Devices.until(() -> table(0) == 2, 5000));
        move(2, 1);
        // Seat 1 transferred with its 6 (1): seat 3 now defends both sixes.
        assertEquals(1, table(2));
        // The same deckSize and handSize that the first attack test reads when seat 1 is to lead.
        assertEquals(1, GameHelper.deckSize);
        assertEquals(3, GameHelper.handSize);
    }

    /** The sounds that the app starts, by raw resource. */
    static List<ShadowMediaPlayer> sounds() {
        // Copy-on-write, since players can be created on game threads while the test streams the
        // list; call this before the deal so its sounds are caught.
        List<ShadowMediaPlayer> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        return played;
    }

    static boolean played(List<ShadowMediaPlayer> sounds, int raw) {
        return sounds.stream().anyMatch(s -> s.getSourceResId() == raw);
    }

    @Test
    public void anIllegalOrRefusedDropReturnsTheCardHome() throws Exception {
        Activity activity = launch();
        List<ShadowMediaPlayer> sounds = sounds();
        deal(activity, 2, 1, code("0_0_", 2, DEFENCE));
        assertTrue(Devices.until(() -> table(0) == 2, 5000));
        TileView card = GameHelper.cards[29];
        float x = card.getX(), y = card.getY();
        // A king on a six: it can't cover, so it goes back to its place in the hand, with the refusal's sound.
        drag(activity, card, 400, 150);
        Devices.idle(500);
        // Checks the card is back where it started, to within a pixel.
        assertEquals(x, card.getX(), 1);
        assertEquals(y, card.getY(), 1);
        assertEquals(-1, table(1));
        assertTrue(played(sounds, qu.ga.pika.R.raw.refused));
        // Four players, seat 4 leads on seat 1; once seat 1 takes, its cover is refused and the card goes back too.
        deal(activity, 4, 1, code("0_0_", 4, 0, 1, 2, 7));
        assertEquals(1, GameHelper.handSize);
        assertTrue(Devices.until(() -> table(0) >= 0, 5000));
        GameHelper.hostContext.onAction(74);
        // Waits until trumpIndex changes after the action, the state in which the drop must be
        // refused.
        assertTrue(Devices.until(() -> GameHelper.trumpIndex > 0, 1000));
        TileView trump = GameHelper.cards[35];
        float home = trump.getY();
        drag(activity, trump, trump.getX() + trump.getWidth() / 2f, 150);
        Devices.idle(300);
        assertEquals(-1, table(1));
        assertEquals(home, trump.getY(), 1);
    }

    /** Leaves only these cards in the hands and none in the deck: the game's last rounds. */
    static void keepOnly(int... slots) {
        // Empties the deck first, so no seat draws cards back.
        GameHelper.firstPile.clear();
        for (int seat = 1; seat <= 4; seat++) {
            PagedLayout hand = GameHelper.getStack(seat);
            // Walks each hand backwards so removing a card does not shift the ones still to be
            // visited.
            for (int i = hand.getCount() - 1; i >= 0; i--) {
                TileView card = hand.getItem(i);
                if (IntStream.of(slots).noneMatch(s -> s == card.slot)) hand.removeItem(card);
            }
        }
    }

    @Test
    public void theGameEndsOnceWhenPassIsPressedAsTheBoardPassesForAnEmptyHand() throws Exception {
        Activity activity = launch();
        // Seat 1 (the lowest trump, 7) leads its last card, 4; seat 3 covers it with 8 and keeps 13.
        deal(activity, 2, 1, code("0_0_", 2, 7, 8, 4, 13, 0, 6, 1, 9, 2, 10, 5, 12));
        keepOnly(4, 8, 13);
        // Slower animations keep the board busy passing for the empty hand when the Pass action
        // arrives.
        GameHelper.animDuration = 400;
        // Counters are read before play, since MainActivity keeps them in statics across tests.
        int games = MainActivity.class1Games, wins = MainActivity.class1Wins, toasts = ShadowToast.shownToastCount();
        new ActionThread(1, GameHelper.cards[4]).start();
        assertTrue(Devices.until(() -> table(1) == 8, 5000));
        // The Pass button still shows while the board passes for the player who has no card left.
        GameHelper.hostContext.onAction(75);
        assertTrue(Devices.until(() -> MainActivity.class1Games > games, 5000));
        // Before the next deal (1.5 s on), which shows its own toast.
        Devices.idle(1000);
        assertEquals(games + 1, MainActivity.class1Games);
        assertEquals(wins + 1, MainActivity.class1Wins);
        // Exactly one game, one win and one toast, so the ending is not counted twice.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void twoAgainstTwoPlaysOnForTheTeamWhenThePlayerIsOut() throws Exception {
        Activity activity = launch();
        // Seat 1 leads its last card, 4, on seat 2 (8 and 13); partner seat 3 keeps 33, seat 4 keeps 16.
        deal(activity, 4, 1, code("0_1_", 4, 4, 8, 33, 16, 7, 13, 14, 20, 0, 6, 15, 21, 1, 9, 17, 22, 2, 10, 18, 23, 5, 12, 19, 24));
        keepOnly(4, 8, 13, 33, 16);
        int games = MainActivity.class1Games, wins = MainActivity.class1Wins;
        move(1, 4);
        // Up to 30 s, since three computer seats must play out the rest.
        assertTrue(Devices.until(() -> MainActivity.class1Games > games, 30000));
        // The game ends when one team is out; its result is the team's.
        boolean odd = GameHelper.stackOne.getCount() + GameHelper.stackThree.getCount() > 0;
        boolean even = GameHelper.stackTwo.getCount() + GameHelper.stackFour.getCount() > 0;
        assertFalse(odd && even);
        // The player's win counts only when seats 1 and 3 are both empty.
        assertEquals(wins + (odd ? 0 : 1), MainActivity.class1Wins);
    }

    @Test
    public void aHandIsLaidOutAsItIsWhenTheLayoutRuns() throws Exception {
        Activity activity = launch();
        deal(activity, 2, 1, code("0_0_", 2, DEFENCE));
        ShadowLog.clear();
        PagedLayout hand = GameHelper.stackOne;
        // Lays out the hand, then changes it before the looper runs, which is the race the comment
        // below describes.
        hand.relayout(true);
        // A game thread takes a card from the hand before the main looper lays it out.
        hand.removeItem(hand.getItem(0));
        Devices.idle(300);
        // Fails if the layout logged any message starting "EXC" under its tag.
        assertTrue(ShadowLog.getLogsForTag("xyz").stream().noneMatch(l -> l.msg.startsWith("EXC")));
    }

    @Test
    public void computerPlayersSpeakTheirLinesInTheirVoice() throws Exception {
        Activity activity = launch();
        List<ShadowMediaPlayer> sounds = sounds();
        deal(activity, 2, 1, code("0_0_", 2, DEFENCE));
        // Mary (seat 3) leads a six.
        assertTrue(Devices.until(() -> table(0) == 2, 5000));
        Devices.idle(500);
        assertTrue(played(sounds, qu.ga.pika.R.raw.sixes_female));
        assertFalse(played(sounds, qu.ga.pika.R.raw.sixes_male));
    }

    @Test
    public void twoAgainstTwoPlaysToTheEndCountsAndDealsAgain() throws Exception {
        Activity activity = launch();
        // Set before the deal so the new board starts with two teams.
        GameHelper.teamPlay = true;
        deal(activity, 4, 3, GameHelper.buildSessionCode());
        assertTrue(GameHelper.teamPlay);
        int games = MainActivity.class3Games, before = ShadowToast.shownToastCount();
        SinglePlayerView board = (SinglePlayerView) GameHelper.hostContext;
        // Plays for at most four minutes, polling every 300 ms; the loop stops early once the
        // board locks.
        long end = System.currentTimeMillis() + 240000;
        while (!board.locked && System.currentTimeMillis() < end) {
            playLocalSeat();
            Devices.idle(300);
        }
        assertTrue(board.locked);
        Devices.idle(300);
        assertEquals(games + 1, MainActivity.class3Games);
        // The loser's toast, unless the last cards of both teams went at once.
        boolean draw = GameHelper.stackOne.getCount() + GameHelper.stackTwo.getCount() + GameHelper.stackThree.getCount()
                + GameHelper.stackFour.getCount() == 0;
        assertEquals(draw ? before : before + 1, ShadowToast.shownToastCount());
        assertTrue(draw || ShadowToast.getTextOfLatestToast().endsWith(" " + x2_2.b(77)));
        // The next deal: a new board and six cards each.
        assertTrue(Devices.until(() -> GameHelper.hostContext != board && GameHelper.stackOne.getCount() == 6, 20000));
    }

    /** The local player's turn, played as a person would: cover or take, attack, add or pass. */
    static void playLocalSeat() {
        app.core.GameView board = GameHelper.hostContext;
        // Does nothing until the board is ready, and nothing once the game has ended.
        if (!board.ready || board.locked) return;
        PagedLayout hand = GameHelper.stackOne;
        // handSize 1 with trumpIndex 0 is the state in which the local seat must answer the table;
        // deckSize 1 is its turn to lead or add.
        if (GameHelper.handSize == 1 && GameHelper.trumpIndex == 0) {
            // Six pairs fit on the table, positions 0–11; only the first uncovered attack is
            // answered.
            for (int i = 0; i < 12; i += 2) {
                TileView attack = GameHelper.secondPile.getEntry(i);
                if (attack == null || GameHelper.secondPile.getEntry(i + 1) != null) continue;
                // Tries the hand from last to first and plays the first card that beats the
                // attack; if none beats it, action 74 is sent instead.
                for (int n = hand.getCount() - 1; n >= 0; n--)
                    if (app.core.GameView.beats(hand.getItem(n), attack)) { move(4, hand.getItem(n).slot); return; }
                board.onAction(74);
                settle(1500);
                return;
            }
        } else if (GameHelper.deckSize == 1) {
            // With trumpIndex set, action 76 is sent; on an empty table it leads its last card;
            // otherwise, including with an empty hand, action 75 is sent.
            if (GameHelper.trumpIndex > 0) board.onAction(76);
            else if (GameHelper.secondPile.countEntries() == 0 && hand.getCount() > 0) move(1, hand.getItem(hand.getCount() - 1).slot);
            else board.onAction(75);
            settle(1500);
        }
    }

    @Test
    public void statisticsPanelShowsTheCounters() throws Exception {
        Activity activity = launch();
        MainActivity.class1Games = 30;
        MainActivity.class1Wins = 12;
        // Cleared before the panel opens, so the rule setting does not change which counters the
        // panel shows.
        GameHelper.transferRules = false;
        MenuView options = new MenuView(1);
        options.show(true);
        options.onClick(46, null);
        Devices.idle(500);
        StatsView stats = (StatsView) GameHelper.hostContext.statsPanel;
        assertNotNull(stats);
        assertEquals("30 / 12", stats.score1);
        // 12 wins of 30 games gives 12 / 30 = 40 %.
        assertEquals("40 %", stats.percent1);
    }

    static void drag(Activity activity, TileView card, float x, float y) {
        int[] at = new int[2];
        card.getLocationInWindow(at);
        // Starts at the card's centre in window coordinates, the space the decor view's touch
        // events use.
        float x0 = at[0] + card.getWidth() / 2f, y0 = at[1] + card.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Down, two moves to the halfway point and the target, then up at the target; e.g. from x
        // 100 to 400 the moves are at 250 and 400.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 5}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            // Every event keeps the same down time, so the view reads them as one gesture.
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), step[0], x0 + (x - x0) * step[1] / 10, y0 + (y - y0) * step[1] / 10, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(e);
            // Returns the event to the pool once it has been dispatched.
            e.recycle();
            Devices.idle(50);
        }
    }
}
