package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.menu.IconButton;
import app.menu.LabeledImageLayout;
import app.ui.BaseView;
import app.ui.StatsView;

/**
 * The board: it holds the 36 cards, the seat labels, the menu and microphone buttons and the panel slots, and it
 * runs the round for the seats (GameHelper.deckSize attacks, GameHelper.handSize defends, GameHelper.hintIndex is
 * the seat of this device's player). app.screen.GameView (computer players) and app.game.GameSession (a network
 * table) play their seats through its move hooks.
 */
public class GameView extends RelativeLayout {
    public BaseView primaryPanel;
    public BaseView secondaryPanel;
    public BaseView statsPanel;
    public BaseView flashAnim;
    public BaseView pressAnim;
    public LabeledImageLayout pile1Label;
    public LabeledImageLayout pile2Label;
    public LabeledImageLayout pile3Label;
    public LabeledImageLayout pile4Label;
    public IconButton menuButton;
    public IconButton micButton;
    /** Start-up is still building the board. */
    public volatile boolean loading;
    /** The game is over or the activity stopped: no move is taken. */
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
        GameHelper.hintIndex = seat;
        setWillNotDraw(false);
        setBackgroundColor(0xFF103820);
    }

    public BaseView getPanel(final int kind) {
        switch (kind) {
            case 1: return primaryPanel;
            case 2: return secondaryPanel;
            case 3: return statsPanel;
            case 4: return flashAnim;
            default: return pressAnim;
        }
    }

    public void setPanel(final int kind, final BaseView panel) {
        switch (kind) {
            case 1: primaryPanel = panel; break;
            case 2: secondaryPanel = panel; break;
            case 3: statsPanel = panel; break;
            case 4: flashAnim = panel; break;
            default: pressAnim = panel;
        }
    }

    /** Puts the cards and the two buttons on this board; the screen's measures are known by then. */
    public void attachCards() {
        try {
            for (final TileView card : GameHelper.cards) {
                if (card == null) continue;
                if (card.getParent() != null) ((ViewGroup) card.getParent()).removeView(card);
                addView(card);
            }
            final int size = GameHelper.cardWidth;
            menuButton = new IconButton(getContext(), 2131231122);
            menuButton.updateBounds(GameHelper.screenWidth - 2 * size, 0, 2 * size, size);
            addView(menuButton);
            micButton = new IconButton(getContext(), 2131231119);
            micButton.updateBounds(GameHelper.screenWidth - 2 * size, size * 1.2f, 2 * size, size);
            addView(micButton);
        } catch (final Throwable t) {
            GameHelper.logException("b_ac", t);
        }
    }

    /** Closes the topmost open panel; false when none is open. */
    public boolean dismissOverlay() {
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
    public void showStatus(final String name, final char flag) {
        new Handler(getContext().getMainLooper()).post(new SoundTask(this, flag, name));
    }

    /** Shows the statistics, turning them in; compact is the short form of a lobby. */
    public void startRotationAnimation(final boolean compact) {
        try {
            final StatsView stats = new StatsView(compact);
            stats.setRotationY(90.0f);
            stats.show(true);
            stats.animate().rotationY(0.0f).setDuration(GameHelper.maxPoints).start();
        } catch (final Throwable t) {
            GameHelper.logException("b_sr", t);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        try {
            if (GameHelper.backgroundBitmap != null && !GameHelper.backgroundBitmap.isRecycled())
                canvas.drawBitmap(GameHelper.backgroundBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        } catch (final Throwable t) {
            GameHelper.logDebug("b_d", t.getMessage());
        }
    }

    // The move hooks. The base answers whether the seat may make that move now; the subclasses play it.

    /** A thrower adds a card while the defender takes. */
    public boolean canStartMove(final int seat, final TileView card) {
        return !locked && busy && seat != GameHelper.handSize;
    }

    /** The defender covers the attack at table slot (odd; -1 finds it). */
    public boolean canTakeCard(final int seat, final TileView card, final int slot) {
        return !locked && !busy && seat == GameHelper.handSize;
    }

    /** The defender covers the latest attack. */
    public boolean canSelectPile(final int seat, final TileView card) {
        return !locked && !busy && seat == GameHelper.handSize;
    }

    /** The attacker leads or adds a card. */
    public boolean validateMove(final int seat, final TileView card) {
        return !locked && seat == GameHelper.deckSize;
    }

    /** The defender transfers the attack; gives the table slot, or -1. */
    public int findEmptySlot(final int seat, final TileView card) {
        return -1;
    }

    /** The defender takes. */
    public void startMove(final int seat) {
    }

    /** The throwers are done: the defender takes the table. */
    public void selectNextPile() {
    }

    /** The attacker passes. */
    public void selectDestinationPile() {
    }

    /** The game is over; may start the next deal. */
    public boolean isInputLocked() {
        return false;
    }

    public boolean placeCard(final int seat, final TileView card, final int index) {
        return false;
    }

    public void commitMove() {
    }

    public void flipToPile(final int seat) {
    }

    public void switchPile(final int seat) {
    }

    public void advanceSourcePile() {
    }

    /** A transfer is allowed now. */
    public boolean canMakeMove() {
        return false;
    }

    /** Starts a game from the session code: <transfer>_<2x2>_<players>_<36 two-digit cards, the last the trump>. */
    public void deal(final String code) {
    }

    public void dealCard(final int who) {
    }

    public void layoutCards() {
    }

    public void refreshViews() {
    }

    public void animateCard(final float destX, final float destY, final float seatAngle, final float angle,
                            final float scale, final float delay, final TileView card, final boolean faceUp) {
    }
}
