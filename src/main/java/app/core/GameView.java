/*
 * Plays a round of an attack-and-defend card game on static state in GameHelper: deal parses the
 * session code and starts a DealThread, whose dealAll hands out cards and calls startRound. The
 * hooks (validateMove, canTakeCard, canSelectPile, canStartMove) tell a seat it may move, and
 * moves return through placeCard, findEmptySlot with advanceSourcePile, startMove, selectNextPile
 * and selectDestinationPile. A round ends in flipToPile (defender takes) or switchPile (table
 * beaten); both draw up and reach endRound, which starts another round or calls finishGame. Turn
 * state changes under the turn lock, and view work is posted to the main thread.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads.CardPile;
import app.menu.IconButton;
import app.menu.LabeledImageLayout;
import app.menu.TextIconButton;
import app.ui.BaseView;
import app.ui.StatsView;
import io.sentry.x2_2;
import qu.ga.pika.MainActivity;

/**
 * The board: it holds the 36 cards, the seat labels, the menu and microphone buttons and the panel slots, and it
 * runs the round for the seats (GameHelper.deckSize attacks, GameHelper.handSize defends, GameHelper.hintIndex is
 * the seat of this device's player). app.screen.SinglePlayerView (computer players) and app.game.GameSession (a network
 * table) play their seats through its move hooks.
 */
public class GameView extends RelativeLayout implements ViewActionListener {
    /**
     * Panels by kind for getPanel and setPanel: 1 primary, 2 secondary, 3 stats, 4 message, and
     * any other kind the invite panel, which dismissOverlay and refreshViews reach as kind 5.
     */
    public BaseView primaryPanel;
    public BaseView secondaryPanel;
    public BaseView statsPanel;
    public BaseView messagePanel;
    public BaseView invitePanel;
    /**
     * Name labels for seats 1 to 4; layoutCards places each by its seat's position relative to the
     * local seat, and finishGame reads the loser's title from one.
     */
    public LabeledImageLayout pile1Label;
    public LabeledImageLayout pile2Label;
    public LabeledImageLayout pile3Label;
    public LabeledImageLayout pile4Label;
    public IconButton menuButton;
    public IconButton micButton;
    /** Start-up is still building the board. */
    public volatile boolean loading;
    /** The game is over, a new deal replaced it or the activity stopped: no move is taken, no card moves. */
    public volatile boolean locked;
    public volatile boolean autoPlay;
    /** The local player may drag a card. */
    public volatile boolean ready;
    /** The defender takes: the others may only throw in. */
    public volatile boolean busy;
    public volatile boolean hinting;
    public volatile boolean dealing;
    public volatile boolean refreshing;
    public volatile boolean isProcessing;
    public volatile boolean isAnimating;
    public volatile boolean firstMoveAllowed;

    public GameView(final Context context, final int seat) {
        super(context);
        // The local seat is a static, so constructing a board sets it for every reader of
        // GameHelper.hintIndex.
        GameHelper.hintIndex = seat;
        // A ViewGroup skips onDraw by default; clearing this flag lets onDraw paint the background
        // bitmap.
        setWillNotDraw(false);
        setBackgroundColor(0xFF103820);
    }

    public BaseView getPanel(final int kind) {
        switch (kind) {
            case 1: return primaryPanel;
            case 2: return secondaryPanel;
            case 3: return statsPanel;
            case 4: return messagePanel;
            default: return invitePanel;
        }
    }

    public void setPanel(final int kind, final BaseView panel) {
        switch (kind) {
            case 1: primaryPanel = panel; break;
            case 2: secondaryPanel = panel; break;
            case 3: statsPanel = panel; break;
            case 4: messagePanel = panel; break;
            default: invitePanel = panel;
        }
    }

    /** Puts the cards and the two buttons on this board; the screen's measures are known by then. */
    public void attachCards() {
        try {
            for (final TileView card : GameHelper.cards) {
                if (card == null) continue;
                // A view may have only one parent and addView throws otherwise, so a card still
                // held by an earlier board is detached first.
                if (card.getParent() != null) ((ViewGroup) card.getParent()).removeView(card);
                addView(card);
            }
            // Buttons are sized in card widths: menu and mic start two widths in from the right
            // edge, the mic 1.2 widths below the top. With cardWidth 60 on a 1080-wide screen both
            // start at x 960.
            final int size = GameHelper.cardWidth;
            menuButton = new IconButton(getContext(), 2131231122);
            menuButton.updateBounds(GameHelper.screenWidth - 2 * size, 0, 2 * size, size);
            addView(menuButton);
            micButton = new IconButton(getContext(), 2131231119);
            micButton.updateBounds(GameHelper.screenWidth - 2 * size, size * 1.2f, 2 * size, size);
            addView(micButton);
            actionButton = GameHelper.addCardView(this, this, GameHelper.screenWidth - 3.5f * size, GameHelper.screenHeight
                    - 2.4f * size, 3.2f * size, size, 0, 2131231117);
            // The action button stays hidden until prompt gives it an action code.
            actionButton.setVisibility(GONE);
        } catch (final Throwable t) {
            GameHelper.logException("b_ac", t);
        }
    }

    @Override
    public void onViewAction(final int code, final android.view.View view) {
        // Every code goes to onAction, which acts only on 74, 75 and 76.
        onAction(code);
    }

    /** Closes the topmost open panel; false when none is open. */
    public boolean dismissOverlay() {
        // Closes one panel per call, searching from kind 5 down, so the invite panel closes before
        // the message, stats, secondary and primary panels.
        for (int kind = 5; kind >= 1; kind--) {
            final BaseView panel = getPanel(kind);
            if (panel != null) {
                panel.show(false);
                return true;
            }
        }
        return false;
    }

    /** The invitation prompt for a player's name and gender flag; callers are background threads. */
    public void showInvitation(final String name, final char flag) {
        // Views may only be touched on the main thread, so the prompt is built there through
        // InvitationTask.
        new Handler(getContext().getMainLooper()).post(new InvitationTask(this, flag, name));
    }

    /** Shows the statistics, turning them in; compact is the short form of a lobby. */
    public void showStats(final boolean compact) {
        try {
            final StatsView stats = new StatsView(compact);
            // The panel starts edge-on at 90 degrees about the vertical axis and animates to 0, so
            // it turns into view over one animation duration.
            stats.setRotationY(90.0f);
            stats.show(true);
            stats.animate().rotationY(0.0f).setDuration(GameHelper.animDuration).start();
        } catch (final Throwable t) {
            GameHelper.logException("b_sr", t);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        try {
            // Drawing a recycled bitmap throws, so that is checked first; the bitmap is stretched
            // over the whole view.
            if (GameHelper.backgroundBitmap != null && !GameHelper.backgroundBitmap.isRecycled())
                canvas.drawBitmap(GameHelper.backgroundBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        } catch (final Throwable t) {
            GameHelper.logDebug("b_d", t.getMessage());
        }
    }

    // The round. Every device of a network table runs the same steps; only a player's own choices (the hooks
    // that GameSession overrides) go to the others.

    private final Object turn = new Object();
    /** The throwers (bit per seat) that are done in this round. */
    private int passed;
    /**
     * Its type holds the action code that prompt sets and that onAction receives on a press.
     */
    public TextIconButton actionButton;

    protected static PagedLayout hand(final int seat) {
        return GameHelper.getStack(seat);
    }

    protected static boolean hasCards(final int seat) {
        // A seat with no hand layout, or one not loaded, counts as out of cards, the same as an
        // empty hand.
        final PagedLayout h = hand(seat);
        return h != null && h.loaded && h.getCount() > 0;
    }

    /** The next seat after seat that still holds cards, or 0. */
    protected static int nextPlayer(final int seat) {
        for (int i = 1; i <= 4; i++) {
            // Seats run 1 to 4 and wrap: from seat 4, i = 1 gives (4 + 0) % 4 + 1 = 1. From seat
            // 0, as dealAll calls it, the search starts at seat 1. The seat itself comes up last,
            // at i = 4, and is skipped.
            final int next = (seat + i - 1) % 4 + 1;
            if (next != seat && hasCards(next)) return next;
        }
        return 0;
    }

    protected static boolean partners(final int a, final int b) {
        // Holds only in team play, for seats of equal parity (1 with 3, 2 with 4); a seat counts
        // as its own partner.
        return GameHelper.teamPlay && a % 2 == b % 2;
    }

    /** Attacks on the table, and those not yet covered. */
    protected static int attacks() {
        int n = 0;
        // The table holds up to six pairs: an even index is an attack, and the odd index after it
        // is its cover.
        for (int i = 0; i < 12; i += 2) if (GameHelper.secondPile.getEntry(i) != null) n++;
        return n;
    }

    protected static int uncovered() {
        int n = 0;
        for (int i = 0; i < 12; i += 2)
            if (GameHelper.secondPile.getEntry(i) != null && GameHelper.secondPile.getEntry(i + 1) == null) n++;
        return n;
    }

    /** The cover beats the attack: a higher card of its suit, or a trump on a card of another suit. */
    public static boolean beats(final TileView cover, final TileView attack) {
        final int suit = CardPile.mod4(cover.slot), attackSuit = CardPile.mod4(attack.slot);
        // Example: with trump suit 1, a suit-1 cover beats any suit-0 attack, but on a suit-1
        // attack only a higher CardPile.toGroup value wins. A non-trump never beats a trump.
        if (suit == attackSuit) return CardPile.toGroup(cover.slot) > CardPile.toGroup(attack.slot);
        return suit == GameHelper.emptyKey;
    }

    /** The next thrower after seat on the defender who is not done yet, or 0. */
    private int nextThrower(final int seat) {
        for (int i = 1; i <= 4; i++) {
            final int next = (seat + i - 1) % 4 + 1;
            // Skips the defender, seats out of cards, the defender's partner in team play, and
            // seats whose bit in passed is set. Example: defender 2, no team play, seat 1 done:
            // from seat 1 the result is 3, or 4 if 3 is done too.
            if (next != GameHelper.handSize && hasCards(next) && !partners(next, GameHelper.handSize)
                    && (passed & (1 << next)) == 0) return next;
        }
        return 0;
    }

    /** Starts a game from the session code: <transfer>_<2x2>_<players>_<36 two-digit cards, the last the trump>. */
    public void deal(final String code) {
        try {
            // Example code 1_0_4_<72 digits> means transfer rules on, no team play and four
            // players; the digits 07 pick GameHelper.cards[7]. Fewer than 72 digits or a bad
            // number throws and is only logged, possibly after the piles were cleared.
            final String[] part = code.split("_");
            GameHelper.transferRules = "1".equals(part[0]);
            GameHelper.teamPlay = "1".equals(part[1]);
            GameHelper.playerCount = Integer.parseInt(part[2]);
            GameHelper.firstPile.clear();
            GameHelper.secondPile.clear();
            for (int seat = 1; seat <= 4; seat++) hand(seat).clear();
            for (int i = 0; i < 36; i++) {
                final TileView card = GameHelper.cards[Integer.parseInt(part[3].substring(2 * i, 2 * i + 2))];
                card.setMode(0);
                // Only the last card, the trump at the bottom of the deck, is shown face up.
                card.setHighlighted(i == 35);
                GameHelper.firstPile.addEntry(card);
            }
            // The trump suit is kept in GameHelper.emptyKey, which beats and dealAll compare
            // against.
            GameHelper.emptyKey = CardPile.mod4(GameHelper.firstPile.getEntry(35).slot);
            // Unlocking before the thread starts lets the deal's moves pass the locked checks.
            locked = false;
            autoPlay = false;
            isAnimating = false;
            GameHelper.trumpIndex = 0;
            // Dealing sleeps between cards, so it runs on its own thread.
            new DealThread(this, code).start();
        } catch (final Throwable t) {
            GameHelper.logException("b_dl", t);
        }
    }

    /** On the deal thread, after the deck is shown: six cards each, then the holder of the lowest trump attacks. */
    public void dealAll() {
        // One card per seat per pass, six passes, as around a table.
        for (int round = 0; round < 6; round++)
            for (int seat = 1; seat <= 4; seat++) drawCard(seat);
        post(this::layoutCards);
        // Example: trump suit 2, seat 3 holds a trump with slot 6 and seat 1 one with slot 10, so
        // seat 3 attacks. With no trump dealt, nextPlayer(0) picks the first seat from seat 1 that
        // holds cards.
        int attacker = 0, lowest = 99;
        for (int seat = 1; seat <= 4; seat++) {
            final PagedLayout h = hand(seat);
            for (int i = 0; h.loaded && i < h.getCount(); i++) {
                final TileView card = h.getItem(i);
                if (CardPile.mod4(card.slot) == GameHelper.emptyKey && card.slot < lowest) {
                    lowest = card.slot;
                    attacker = seat;
                }
            }
        }
        pause(600);
        startRound(attacker != 0 ? attacker : nextPlayer(0));
    }

    private void drawCard(final int seat) {
        final PagedLayout h = hand(seat);
        final int left = GameHelper.firstPile.countEntries();
        // No card is drawn from an empty deck, into a hand not loaded, or into one already holding
        // six.
        if (left == 0 || !h.loaded || h.getCount() >= 6) return;
        dealCard(seat);
        // The half-duration pause happens only when a card really left the deck, so a refused draw
        // costs no time.
        if (GameHelper.firstPile.countEntries() < left) pause(GameHelper.animDuration / 2);
    }

    /** Each player takes cards up to six, the attacker first and the defender last. */
    private void drawUp() {
        final int first = GameHelper.cardSpacing;
        // Draws go around from the round's first attacker in cardSpacing, skipping the defender,
        // who fills up last. Example: cardSpacing 3, defender 4: seats 3, 1 and 2 draw in turn,
        // then 4.
        for (int i = 0; i < 4; i++) {
            final int seat = (first + i - 1) % 4 + 1;
            if (seat != GameHelper.handSize) while (hand(seat).loaded && hand(seat).getCount() < 6 && GameHelper.firstPile.countEntries() > 0) drawCard(seat);
        }
        while (hand(GameHelper.handSize).getCount() < 6 && GameHelper.firstPile.countEntries() > 0) drawCard(GameHelper.handSize);
        post(this::layoutCards);
    }

    protected void startRound(final int attacker) {
        synchronized (turn) {
            // deckSize is the seat on turn to attack or throw in, and cardSpacing keeps the
            // round's opening attacker for drawUp and startMove. handSize is the defender: the
            // next holder, skipping a partner in team play. Example, team play, attacker 1, seat 2
            // out: nextPlayer gives 3, a partner, so seat 4 defends.
            GameHelper.deckSize = attacker;
            GameHelper.cardSpacing = attacker;
            GameHelper.handSize = nextPlayer(attacker);
            if (partners(GameHelper.handSize, attacker)) GameHelper.handSize = nextPlayer(GameHelper.handSize);
            GameHelper.trumpIndex = 0;
            passed = 0;
            busy = false;
            refreshing = true;
            hinting = false;
            ready = true;
        }
        // The hook is asked with no card, which lets a subclass play the attacker's lead from
        // here.
        prompt();
        validateMove(attacker, null);
    }

    /** The local player's turn is shown by a pulse of the hand and the take, pass or done button. */
    private void prompt() {
        post(() -> {
            try {
                final int hint = GameHelper.hintIndex;
                int code = 0;
                // 74 (take) goes to the defender with an attack to cover, 76 (done) to the thrower
                // on turn while the defender takes, and 75 (pass) to the attacker once every
                // attack is covered. onAction maps these to startMove, selectNextPile and
                // selectDestinationPile.
                if (!locked && hint == GameHelper.handSize && GameHelper.trumpIndex == 0 && uncovered() > 0) code = 74;
                else if (!locked && hint == GameHelper.deckSize && GameHelper.trumpIndex > 0) code = 76;
                else if (!locked && hint == GameHelper.deckSize && attacks() > 0 && uncovered() == 0) code = 75;
                if (actionButton != null) {
                    actionButton.type = code;
                    actionButton.setVisibility(code == 0 ? GONE : VISIBLE);
                    actionButton.invalidate();
                }
                // The hand pulses whenever a button is shown, and also for the attacker's lead on
                // an empty table, where no button shows.
                if (code != 0 || (hint == GameHelper.deckSize && attacks() == 0))
                    post(new io.bidmachine.DispatchRunnable(hand(hint), 19));
            } catch (final Throwable t) {
                GameHelper.logDebug("b_pr", t.getMessage());
            }
        });
    }

    /** The take, pass or done button: the local player's choice, played off the main thread. */
    public void onAction(final int code) {
        // The seat is read at press time and its role checked again on the new thread, so a press
        // that arrives after the turn has moved on does nothing.
        final int hint = GameHelper.hintIndex;
        new Thread(() -> {
            if (code == 74 && hint == GameHelper.handSize) startMove(hint);
            else if (code == 75 && hint == GameHelper.deckSize) selectDestinationPile();
            else if (code == 76 && hint == GameHelper.deckSize) selectNextPile();
        }).start();
    }

    // The move hooks. The base answers whether the seat may make that move now and plays the round on; the
    // subclasses choose the cards (app.screen.SinglePlayerView) or tell the other devices (app.game.GameSession).

    /** A thrower adds a card while the defender takes. */
    public boolean canStartMove(final int seat, final TileView card) {
        // True only for the thrower on turn while the defender takes, which is marked by
        // trumpIndex above 0.
        return !locked && seat == GameHelper.deckSize && GameHelper.trumpIndex > 0;
    }

    /** The defender covers the attack at table slot (odd; -1 finds it). */
    public boolean canTakeCard(final int seat, final TileView card, final int slot) {
        return mayCover(seat);
    }

    /** The defender covers the latest attack. */
    public boolean canSelectPile(final int seat, final TileView card) {
        return mayCover(seat);
    }

    /** The seat defends now and has an attack to cover (not a hook: the subclasses' hooks play the move). */
    private boolean mayCover(final int seat) {
        return !locked && seat == GameHelper.handSize && GameHelper.trumpIndex == 0 && uncovered() > 0;
    }

    /** The attacker leads or adds a card; one that may add no more passes. */
    public boolean validateMove(final int seat, final TileView card) {
        if (locked || seat != GameHelper.deckSize || GameHelper.trumpIndex > 0) return false;
        // Example: the defender holds 3 cards with 2 attacks uncovered; 2 < 3, so another card may
        // go down. With 3 uncovered it may not, nor once six attacks lie.
        if (attacks() < 6 && uncovered() < hand(GameHelper.handSize).getCount()) return true;
        // Only a query without a card passes automatically, and only when nothing waits to be
        // covered; otherwise the attacker waits for the defender.
        if (card == null && uncovered() == 0) passTurn();
        return false;
    }

    /** The defender transfers the attack; gives the table slot for the card, or -1. */
    public int findEmptySlot(final int seat, final TileView card) {
        // The transferred card takes the next free attack slot; with two attacks down, that is
        // index 4.
        return !locked && seat == GameHelper.handSize && canMakeMove() ? 2 * attacks() : -1;
    }

    /** A transfer is allowed now: transfer rules, nothing covered, and the next defender can take it on. */
    public boolean canMakeMove() {
        final int next = nextPlayer(GameHelper.handSize);
        // Nothing may be covered yet, and the next defender must hold more cards than the attacks
        // now lying. With two attacks, the transfer makes three, so that seat needs at least three
        // cards.
        return GameHelper.transferRules && GameHelper.trumpIndex == 0 && attacks() > 0 && attacks() < 6
                && uncovered() == attacks() && next != 0 && hand(next).getCount() > attacks();
    }

    /** After a transfer the defender attacks the next player with the same cards. */
    public void advanceSourcePile() {
        if (locked) return;
        synchronized (turn) {
            // Each role moves one seat on: the defender becomes the attacker and the round's
            // opener, and the next holder defends. trumpIndex stays 0, as canMakeMove required.
            GameHelper.deckSize = GameHelper.handSize;
            GameHelper.cardSpacing = GameHelper.handSize;
            GameHelper.handSize = nextPlayer(GameHelper.handSize);
            passed = 0;
            refreshing = false;
        }
        prompt();
        // The new defender is asked through the hook with no card, so a subclass can cover or take
        // for it.
        canSelectPile(GameHelper.handSize, null);
    }

    /** The defender takes: the throwers may add as many cards as the defender can still take. */
    public void startMove(final int seat) {
        if (locked || seat != GameHelper.handSize || GameHelper.trumpIndex > 0) return;
        // Room is what the throwers may still add: the free attack places, capped by the cards the
        // defender can take on beyond those it must cover. Example: 2 attacks uncovered and the
        // defender holds 5: min(4, 3) = 3.
        final int room = Math.min(6 - attacks(), hand(seat).getCount() - uncovered());
        // With no room, the defender takes the table at once.
        if (room <= 0) {
            flipToPile(seat);
            return;
        }
        synchronized (turn) {
            // A positive trumpIndex marks the defender as taking, which the hooks and prompt
            // check.
            GameHelper.trumpIndex = room;
            passed = 0;
            dealing = true;
            // The round's opening attacker throws first if still holding cards, otherwise the next
            // thrower not yet done. A result of 0 means nobody can, and the defender takes.
            GameHelper.deckSize = hasCards(GameHelper.cardSpacing) ? GameHelper.cardSpacing : nextThrower(seat);
        }
        if (GameHelper.deckSize == 0) {
            flipToPile(seat);
            return;
        }
        prompt();
        canStartMove(GameHelper.deckSize, null);
    }

    /** The thrower is done adding: the next one adds, or the defender takes the table. */
    public void selectNextPile() {
        if (locked || GameHelper.trumpIndex <= 0) return;
        // Below 0, the press repeated a pass already counted and is ignored; 0 means every thrower
        // is done.
        final int next = throwerDone();
        if (next < 0) return;
        if (next == 0) {
            flipToPile(GameHelper.handSize);
            return;
        }
        prompt();
        canStartMove(next, null);
    }

    /** The attacker passes: the next thrower may add, or the round ends with the table covered. */
    public void selectDestinationPile() {
        // Ignored while the defender takes or while an attack still waits for its cover.
        if (locked || GameHelper.trumpIndex > 0 || uncovered() > 0) return;
        passTurn();
    }

    private void passTurn() {
        final int next = throwerDone();
        if (next < 0) return;
        if (next == 0) {
            // All throwers are done and every attack is covered, so the table is beaten.
            switchPile(GameHelper.deckSize);
            return;
        }
        prompt();
        validateMove(next, null);
    }

    /**
     * The thrower on turn is done for the round; the next one not done is on turn. Gives that one, or 0; -1 when
     * the thrower on turn was done already (the board passed for a player with no card while the button was pressed).
     */
    private int throwerDone() {
        synchronized (turn) {
            // The bit for seat s is 1 << s, using bits 1 to 4. Example: deckSize 1, defender 2,
            // seats 3 and 4 holding cards: bit 1 is set and seat 3 goes on turn. With no one left,
            // deckSize stays put and 0 is returned.
            if ((passed & (1 << GameHelper.deckSize)) != 0) return -1;
            passed |= 1 << GameHelper.deckSize;
            final int next = nextThrower(GameHelper.deckSize);
            if (next != 0) GameHelper.deckSize = next;
            return next;
        }
    }

    /** A thrower has no card left while the defender takes: the defender takes now. */
    public void commitMove() {
        flipToPile(GameHelper.handSize);
    }

    /** Puts the seat's card on the table at index: an odd index covers the attack before it; -1 finds the place. */
    public boolean placeCard(final int seat, final TileView card, final int index) {
        try {
            final PagedLayout h = hand(seat);
            // The card must come from that seat's hand, and nothing moves once the game is locked.
            if (locked || card == null || h == null || !h.cache.contains(card)) return false;
            final CardPile table = GameHelper.secondPile;
            int at = index;
            // Without an index, the defender, when not taking, covers the first uncovered attack
            // the card beats. Everyone else adds a new attack in the next free even slot.
            if (at < 0 && seat == GameHelper.handSize && GameHelper.trumpIndex == 0) {
                for (int i = 0; i < 12 && at < 0; i += 2)
                    if (table.getEntry(i) != null && table.getEntry(i + 1) == null && beats(card, table.getEntry(i))) at = i + 1;
            } else if (at < 0) {
                at = 2 * attacks();
            }
            // The target must be free and within the six pairs, and a cover must beat the attack
            // just before it. A refusal leaves the hand untouched.
            if (at < 0 || at > 11 || table.getEntry(at) != null) return false;
            if (at % 2 == 1 && (table.getEntry(at - 1) == null || !beats(card, table.getEntry(at - 1)))) return false;
            h.removeItem(card);
            card.setMode(0);
            table.setEntry(at, card);
            final float width = GameHelper.dealCount * 1.12f;
            // Columns are 1.12 card widths wide, with all six centred on the screen. A cover sits
            // 0.22 widths right of its attack and 0.18 of tableWidth below it. Example: index 3 is
            // column 1, placed as a cover.
            final float x = (GameHelper.screenWidth - 6 * width) / 2 + (at / 2) * width + (at % 2) * GameHelper.dealCount * 0.22f;
            final float y = (GameHelper.screenHeight - GameHelper.tableWidth) / 2.0f - GameHelper.tableWidth * 0.2f
                    + (at % 2) * GameHelper.tableWidth * 0.18f;
            animateCard(x, y, 0, 0, 1, 0, card, true);
            post(new io.bidmachine.DispatchRunnable(table, 17));
            h.relayout(h.visible);
            ready = true;
            prompt();
            // Waiting out the animation keeps the next move from starting while this card is still
            // moving.
            pause(GameHelper.animDuration);
            return true;
        } catch (final Throwable t) {
            GameHelper.logException("b_pc", t);
            return false;
        }
    }

    /** The defender takes the table. */
    public void flipToPile(final int seat) {
        if (locked) return;
        final PagedLayout h = hand(seat);
        synchronized (turn) {
            busy = true;
            for (int i = 0; i < 12; i++) {
                final TileView card = GameHelper.secondPile.getEntry(i);
                if (card == null) continue;
                // Taken cards show face up only in the local player's hand.
                card.highlighted = seat == GameHelper.hintIndex;
                h.insertItem(card);
                post(card::loadBitmap);
            }
            GameHelper.secondPile.clear();
            // Clearing trumpIndex ends the taking phase.
            GameHelper.trumpIndex = 0;
        }
        h.relayout(h.visible);
        drawUp();
        // The defender who took loses the attack, so the next holder after it leads.
        endRound(nextPlayer(seat));
    }

    /** The table is covered: its cards leave the game and the defender attacks next. */
    public void switchPile(final int seat) {
        if (locked) return;
        synchronized (turn) {
            busy = true;
            for (int i = 0; i < 12; i++) {
                final TileView card = GameHelper.secondPile.getEntry(i);
                // Beaten cards fly off the right edge, face down and turned 90 degrees.
                if (card != null) animateCard(GameHelper.screenWidth + GameHelper.dealCount, GameHelper.screenHeight / 3.0f,
                        0, 90, 1, 0, card, false);
            }
            GameHelper.secondPile.clear();
        }
        pause(GameHelper.animDuration);
        drawUp();
        final int defender = GameHelper.handSize;
        // The defender who beat the attack leads next, or the next holder if it is out of cards.
        endRound(hasCards(defender) ? defender : nextPlayer(defender));
    }

    private void endRound(final int next) {
        pause(GameHelper.animDuration);
        final int hint = GameHelper.hintIndex;
        int holders = 0, loser = 0;
        boolean oneTeam = true;
        // Counts the seats still holding cards; loser ends as the last of them in seat order.
        // oneTeam turns false once a holder is not a partner of the holder before it, which
        // without team play is any second holder.
        for (int seat = 1; seat <= 4; seat++)
            if (hasCards(seat)) {
                if (holders++ > 0 && !partners(seat, loser)) oneTeam = false;
                loser = seat;
            }
        final boolean deckEmpty = GameHelper.firstPile.countEntries() == 0;
        // The last to hold cards loses; in 2x2 the team left holding cards. A player out of cards sees the end at
        // once, unless in 2x2, where the partner plays on for the team.
        if (deckEmpty && (holders <= 1 || oneTeam && GameHelper.teamPlay || !hasCards(hint) && !GameHelper.teamPlay)) {
            // Loser 0 means the local player is out while others play on, so the loser is not
            // known yet. Example, no team play, seats 2 and 4 holding: holders is 2, not one team,
            // so a local seat 1 ends with 0.
            finishGame(holders <= 1 || oneTeam && GameHelper.teamPlay ? loser : 0);
            return;
        }
        startRound(next);
    }

    /** The game is over: the loser (0: none, or not known yet) is shown and the statistics counted. */
    protected void finishGame(final int loser) {
        locked = true;
        ready = false;
        // Example: team play, local seat 1, loser 3: a partner, so this counts as a loss. Loser 0
        // always counts as a win.
        final boolean won = loser != GameHelper.hintIndex && (loser == 0 || !partners(loser, GameHelper.hintIndex));
        // Game mode 0 counts by aiLevel 2, 3 or any other value; other modes share one pair of
        // totals. Each count is split by transfer rules.
        if (GameHelper.gameMode == 0) {
            switch (GameHelper.aiLevel) {
                case 2:
                    if (GameHelper.transferRules) { MainActivity.per2Games++; if (won) MainActivity.per2Wins++; }
                    else { MainActivity.class2Games++; if (won) MainActivity.class2Wins++; }
                    break;
                case 3:
                    if (GameHelper.transferRules) { MainActivity.per3Games++; if (won) MainActivity.per3Wins++; }
                    else { MainActivity.class3Games++; if (won) MainActivity.class3Wins++; }
                    break;
                default:
                    if (GameHelper.transferRules) { MainActivity.per1Games++; if (won) MainActivity.per1Wins++; }
                    else { MainActivity.class1Games++; if (won) MainActivity.class1Wins++; }
            }
        } else if (GameHelper.transferRules) {
            MainActivity.perMGames++;
            if (won) MainActivity.perMWins++;
        } else {
            MainActivity.classMGames++;
            if (won) MainActivity.classMWins++;
        }
        // Loser 0 picks pile4Label but shows nothing, because the toast needs a known loser.
        final LabeledImageLayout label = loser == 1 ? pile1Label : loser == 2 ? pile2Label : loser == 3 ? pile3Label : pile4Label;
        if (loser != 0 && label != null)
            post(() -> android.widget.Toast.makeText(getContext(), label.getTitleText() + " " + x2_2.b(77),
                    android.widget.Toast.LENGTH_LONG).show());
        prompt();
        // The hook runs last, after locking and counting, so a subclass may start the next deal
        // there.
        isInputLocked();
    }

    /** The game is over; may start the next deal. */
    public boolean isInputLocked() {
        return false;
    }

    /** Takes the deck's top card into the seat's hand. */
    public void dealCard(final int who) {
        final TileView card = GameHelper.firstPile.getEntry(0);
        final PagedLayout h = hand(who);
        // The top card is at index 0; if it cannot be removed from the deck, the hand stays as it
        // was.
        if (card == null || h == null || !GameHelper.firstPile.removeEntry(card)) return;
        // Only the local player's cards are face up.
        card.highlighted = who == GameHelper.hintIndex;
        h.insertItem(card);
        post(card::loadBitmap);
        h.relayout(h.visible);
    }

    /** Where the hands, the deck and the seat labels lie, the local seat at the bottom. */
    public void layoutCards() {
        final int w = GameHelper.screenWidth, hgt = GameHelper.screenHeight;
        final int cw = GameHelper.dealCount, ch = GameHelper.tableWidth;
        for (int seat = 1; seat <= 4; seat++) {
            final PagedLayout h = hand(seat);
            if (!h.loaded) continue;
            // Place is the seat's position relative to the local seat: 0 bottom, 1 left edge, 2
            // top, 3 right edge. Example: local seat 2 puts seat 3 on the left, seat 4 at the top
            // and seat 1 on the right.
            final int place = (seat - GameHelper.hintIndex + 4) % 4;
            // At least 1, so that a hand of 0 or 1 cards does not divide by zero.
            final int n = Math.max(h.getCount() - 1, 1);
            h.visible = place == 0;
            if (place % 2 == 0) {
                // Spacing is the smaller of a fixed share of a card width (0.8 for the own hand,
                // 0.4 at the top, 0.3 at the sides) and the room left split among the gaps, so
                // long hands squeeze. Example: cw 100, w 1000, 9 cards at the bottom: min(80,
                // 87.5) = 80.
                h.itemSize = Math.min(cw * (place == 0 ? 0.8f : 0.4f), (w - 3.0f * cw) / n);
                h.offsetX = (w - (h.getCount() - 1) * h.itemSize - cw) / 2;
                h.offsetY = place == 0 ? hgt - ch - cw * 0.1f : -ch / 2.0f;
            } else {
                h.itemSize = Math.min(cw * 0.3f, (hgt - 2.0f * ch) / n);
                h.offsetX = place == 1 ? -ch / 2.0f : w - ch / 2.0f;
                h.offsetY = (hgt - (h.getCount() - 1) * h.itemSize - cw) / 2;
            }
            h.relayout(h.visible);
            final LabeledImageLayout label = seat == 1 ? pile1Label : seat == 2 ? pile2Label : seat == 3 ? pile3Label : pile4Label;
            if (label == null) continue;
            final float t = GameHelper.textBaseSize / 2.0f;
            switch (place) {
                case 0: label.setX(w / 2.0f - GameHelper.textBaseSize * 2); label.setY(GameHelper.moveCount - t - GameHelper.iconSize); break;
                case 1: label.setX(GameHelper.bonusScore + t + GameHelper.iconSize); label.setY(hgt / 2.0f - GameHelper.iconSize); break;
                case 2: label.setX(w / 2.0f - GameHelper.iconSize); label.setY(GameHelper.lastClickY + t); break;
                default: label.setX(GameHelper.lastClickX - t - GameHelper.iconSize); label.setY(hgt / 2.0f + GameHelper.iconSize);
            }
            label.bringToFront();
        }
        for (int i = 0; i < 36; i++) {
            final TileView card = GameHelper.firstPile.getEntry(i);
            if (card == null) break;
            // Deck cards lie from index 0 up, stopping at the first gap. The face-up trump, as the
            // last entry, sits apart at 0.7 card widths, turned 90 degrees.
            card.setX(i == 35 || GameHelper.firstPile.getEntry(i + 1) == null && card.highlighted ? cw * 0.7f : cw * 0.2f);
            card.setY(ch * 0.05f);
            card.setRotation(card.highlighted ? 90 : 0);
        }
        refreshViews();
    }

    /** Brings the labels, the buttons and the open panels above the cards. */
    public void refreshViews() {
        // Each bringToFront puts the view above those raised before it, so the panels end on top,
        // with kind 5 highest.
        if (actionButton != null) actionButton.bringToFront();
        if (menuButton != null) menuButton.bringToFront();
        if (micButton != null) micButton.bringToFront();
        for (int kind = 1; kind <= 5; kind++) if (getPanel(kind) != null) getPanel(kind).bringToFront();
    }

    /** Moves the card to destX, destY, turned to angle and scaled, face up or down, on the main thread. */
    public void animateCard(final float destX, final float destY, final float seatAngle, final float angle,
                            final float scale, final float delay, final TileView card, final boolean faceUp) {
        post(() -> {
            // The face is set before the move starts; a scale of 0 counts as 1, and delay is in
            // milliseconds.
            card.setHighlighted(faceUp);
            card.bringToFront();
            card.animate().x(destX).y(destY).rotation(angle).scaleX(scale == 0 ? 1 : scale).scaleY(scale == 0 ? 1 : scale)
                    .setStartDelay((long) delay).setDuration(GameHelper.animDuration).start();
        });
    }

    protected static void pause(final long ms) {
        try {
            Thread.sleep(ms);
        } catch (final InterruptedException e) {
            // The interrupt flag is restored, and the caller goes on without the rest of the wait.
            Thread.currentThread().interrupt();
        }
    }
}
