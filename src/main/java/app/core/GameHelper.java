/*
 * Holds the game's shared state in static fields and provides static helpers that the rest of the
 * app calls. The helpers cover view factories that build an Android view, attach it to an optional
 * parent and size it, and bitmap decoding with power-of-two downsampling. They also draw an
 * eight-piece frame, query the card table in secondPile and the four PagedLayout stacks, and send
 * log entries to logcat and a background thread. Most helpers take their Context from hostContext,
 * so it must be set before they run. Failures are caught and logged instead of thrown, so callers
 * must check for null, false or -1 results.
 */
package app.core;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.sentry.x2_2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import app.ads.CardPile;
import app.menu.CheckableImageView;
import app.menu.MenuItemView;
import app.menu.StylePicker;
import app.menu.TextIconButton;
import app.menu.TextInputOverlay;
import app.menu.TokenView;
import ad.vast.ScreenSetupThread;
import app.util.StatusMessage;

import qu.ga.pika.InvSer;

/**
 * Abstract and made only of static members, so all state lives on the class itself and is shared
 * by every caller and thread; addPending is the only method that takes a lock.
 */
public abstract class GameHelper {



    /**
     * Screen size in pixels; loadBackground uses the larger of the two as the target for both
     * sides of the background bitmap.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int cardWidth;
    public static int bonusScore;
    public static int lastClickX;
    public static int lastClickY;
    public static int moveCount;
    public static int dealCount;
    public static int tableWidth;
    public static int tableHeight;
    /**
     * Target size in pixels for maleIcon and femaleIcon when loadAllBitmaps decodes them.
     */
    public static int iconSize;
    /**
     * Picks the background in loadBackground: 0 to 2 select a drawable, 3 means no background
     * bitmap, and any other value loads nothing.
     */
    public static int tableStyle;
    /**
     * Change this only through addPending, so that each read-modify-write happens under the class
     * lock.
     */
    public static int pendingIndex;
    public static int cardSpacing;
    public static int deckSize;
    public static int handSize;
    /**
     * Compared with CardPile.mod4 of a card's slot in findMoveIndex; a card whose value matches
     * may answer an open card whose value differs.
     */
    public static int emptyKey;
    public static int hintIndex;


    /**
     * Decoded by loadAllBitmaps at iconSize; they stay null until that method gets past the four
     * small icons.
     */
    public static Bitmap maleIcon;
    public static Bitmap femaleIcon;
    /**
     * The eight frame pieces that drawFrame places, loaded unscaled by loadAllBitmaps; drawFrame
     * skips any piece that is still null.
     */
    public static Bitmap cornerTopLeft;
    public static Bitmap edgeTop;
    public static Bitmap cornerTopRight;
    public static Bitmap edgeLeft;
    public static Bitmap edgeRight;
    public static Bitmap cornerBottomLeft;
    public static Bitmap edgeBottom;
    public static Bitmap cornerBottomRight;
    /**
     * Thirty-six card slots, filled elsewhere; checkCardsLoaded treats any null slot as not ready.
     */
    public static final TileView[] cards;
    /**
     * Four icons that loadAllBitmaps decodes at 0.8 of textBaseSize; all four must decode before
     * any other bitmap is loaded.
     */
    public static final Bitmap[] smallIcons;
    public static final CardPile firstPile;
    /**
     * The table read by isGroupReady and findMoveIndex: an even entry holds an open card, and the
     * odd entry after it holds the card played on it, or null.
     */
    public static final CardPile secondPile;
    /**
     * Addressed by number 1 to 4 through getStack and isStackBlocked; findCard searches them for a
     * card slot.
     */
    public static final PagedLayout stackOne;
    public static final PagedLayout stackTwo;
    public static final PagedLayout stackThree;
    public static final PagedLayout stackFour;




    public static int animDuration;
    public static int errorCount;
    public static String primaryHost;
    public static String fallbackHost;
    /**
     * Sent as the us parameter of sendRequest; while it is empty the literal user is sent instead.
     */
    public static String deviceId;
    /**
     * startSyncService starts a SyncTask only while this is non-empty.
     */
    public static String playerName;
    public static boolean updateAvailable;
    public static boolean isMale;
    public static boolean soundMuted;
    public static boolean transferRules;
    public static boolean teamPlay;
    public static boolean layoutOption;
    /**
     * Text size in pixels. The text helpers divide it by density and apply it as dip, so it
     * renders at about this many pixels: 40 with density 2.0 gives 20 dip, which is 40 px. Small
     * icons use 0.8 of it, so 40 gives 32.
     */
    public static int textBaseSize;
    public static int gameMode;
    public static int cardStyle;
    public static int aiLevel;
    public static int numPlayers;
    public static int playerCount;
    public static int trumpIndex;
    /**
     * Selects the prefix of getModeLabel and the drawable returned by getModeIconId.
     */
    public static int appVariant;
    /**
     * Source of the Context for every view factory, of the Resources for loadAllBitmaps, and of
     * the locked flag that makes isGroupReady and findMoveIndex refuse. While it is null, those
     * methods throw inside their try blocks and return their failure value.
     */
    public static GameView hostContext;
    public static CardPile computerPlayer;
    /**
     * Post-incremented by each sendRequest call, even one that then fails, so requests in one
     * process run carry increasing ind values.
     */
    public static int requestIndex;
    public static int ticksElapsed;
    public static float animationScale;
    public static String statusText;
    public static int buildNumber;
    /**
     * Pixels per dp; drawFrame, the padding in addBoldText and the text-size conversion all
     * multiply or divide by it, so it must be set before those run.
     */
    public static float density;
    /**
     * Owned by loadBackground, which recycles the previous bitmap before decoding a new one, so no
     * other code may keep drawing a reference taken earlier.
     */
    public static Bitmap backgroundBitmap;
    public static Closeable hostLink;
    public static Closeable seat2Link;
    public static Object seat3Link;
    public static Object seat4Link;
    public static Socket socket;
    static {
        // The final arrays, piles and stacks are created once here and never replaced; only their
        // contents change later, and every cards slot starts null.
        cards = new TileView[36];
        smallIcons = new Bitmap[4];
        firstPile = new CardPile(11);
        secondPile = new CardPile(11);
        stackOne = new PagedLayout(1);
        stackTwo = new PagedLayout(2);
        stackThree = new PagedLayout(3);
        stackFour = new PagedLayout(4);
        animDuration = 210;
        errorCount = 0;
        GameHelper.primaryHost = "game-server.example";
        GameHelper.fallbackHost = "game-server.example";
        GameHelper.deviceId = "";
        GameHelper.playerName = "";
        GameHelper.updateAvailable = false;
        GameHelper.isMale = true;
        GameHelper.soundMuted = false;
        GameHelper.transferRules = false;
        GameHelper.teamPlay = false;
        GameHelper.layoutOption = false;
        GameHelper.textBaseSize = 0;
        GameHelper.gameMode = 0;
        GameHelper.cardStyle = 0;
        GameHelper.aiLevel = 1;
        GameHelper.numPlayers = 4;
        GameHelper.playerCount = 4;
        GameHelper.trumpIndex = 0;
        GameHelper.appVariant = 0;
        GameHelper.hostContext = null;
        GameHelper.computerPlayer = null;
        GameHelper.requestIndex = 0;
        GameHelper.ticksElapsed = 0;
        GameHelper.animationScale = 0.0f;
        GameHelper.statusText = "";
        GameHelper.buildNumber = 0;
        GameHelper.density = 0.0f;
        GameHelper.backgroundBitmap = null;
        GameHelper.hostLink = null;
        GameHelper.seat2Link = null;
        GameHelper.seat3Link = null;
        GameHelper.seat4Link = null;
        GameHelper.socket = null;
    }

    /**
     * Returns the new button or null. If addView throws after construction, the button is still
     * returned even though it is not attached. hostContext must be set, because its Context is
     * passed to the button.
     */
    public static TextIconButton addCardView(final ViewGroup group, final View listener, final float x, final float y,
                                             final float width, final float height, final int tag, final int iconRes) {
        TextIconButton view = null;
        try {
            view = new TextIconButton(GameHelper.hostContext.getContext(), listener,
                    x, y, width, height, tag, iconRes);
            // A null group is allowed; the view is then built but left for the caller to attach.
            if (group != null) group.addView(view);
        } catch (Throwable ex) {
            logDebug("g_MBt", ex.getMessage());
        }
        return view;
    }

    /**
     * Returns nothing, so the new column can be reached afterwards only through the group's
     * children.
     */
    public static void addColumn(final ViewGroup group, final float width) {
        try {
            final LinearLayout column = new LinearLayout(GameHelper.hostContext.getContext());
            if (group != null) group.addView(column);
            int lpWidth = 0;
            // A negative width means wrap content, a positive one is truncated to whole pixels
            // (120.7 becomes 120), and exactly zero leaves a zero-width column.
            if (width < 0.0f) {
                lpWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (width > 0.0f) {
                lpWidth = (int) width;
            }
            column.setLayoutParams(new LinearLayout.LayoutParams(lpWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.setOrientation(LinearLayout.VERTICAL);
        } catch (Throwable ex) {
            logDebug("g_MCo", ex.getMessage());
        }
    }

    /** Raises or lowers pendingIndex under one lock: the dealer raises it while the readers lower it. */
    public static synchronized void addPending(final int change) {
        pendingIndex += change;
    }

    /**
     * Callable from any thread: the text is looked up here, but the StatusMessage runs on the main
     * looper. It has no try block, so with hostContext null it throws to the caller; logError and
     * logException wrap it for that reason.
     */
    public static void postStatusMessage(final int code, final int type) {
        final String text = x2_2.b(code);
        new Handler(GameHelper.hostContext.getContext().getMainLooper()).post(new StatusMessage(text, type, 10));
    }

    /**
     * MenuItemView gets only the width and resource; height is used just for the LinearLayout
     * params, so a parent of another type may ignore them.
     */
    public static MenuItemView addIconView(final LinearLayout layout, final float width, final float height, final int resId) {
        MenuItemView item = null;
        try {
            item = new MenuItemView(width, resId);
            if (layout != null) layout.addView(item);
            item.setX(0.0f);
            item.setY(0.0f);
            item.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
        } catch (Throwable ex) {
            logDebug("g_MCl", ex.getMessage());
        }
        return item;
    }

    /**
     * Builds a label from appVariant and then gameMode. For example, appVariant 1 and gameMode 3
     * give "Dur net O". Unlisted values fall to the default texts rather than failing.
     */
    public static String getModeLabel() {
        String label = "";
        try {
            switch (GameHelper.appVariant) {
                case 0: {
                    label += "Dur Atm ";
                    break;
                }
                case 1: {
                    label += "Dur net ";
                    break;
                }
                default: {
                    label += "Durak++ ";
                    break;
                }
            }
            switch (GameHelper.gameMode) {
                case 0: {
                    label += "A";
                    break;
                }
                case 1: {
                    label += "B";
                    break;
                }
                case 2: {
                    label += "F";
                    break;
                }
                case 3: {
                    label += "O";
                    break;
                }
                case 4: {
                    label += "W";
                    break;
                }
                default: {
                    label += "def";
                    break;
                }
            }
        } catch (Throwable ex) {
            logException("g_Gsn", ex);
        }
        return label;
    }

    /**
     * isRelative must match the parent's type, because the layout params class is chosen from it,
     * not from the group passed in.
     */
    public static TextInputOverlay addBoldText(final ViewGroup group, final float x, final float y, final float width,
                                               final float height, final boolean isRelative) {
        TextInputOverlay editText = null;
        try {
            editText = new TextInputOverlay();
            if (group != null) group.addView(editText);
            editText.setX(x);
            editText.setY(y);
            if (isRelative) {
                editText.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
            } else {
                editText.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
            }
            editText.setTypeface(Typeface.DEFAULT_BOLD);
            // Converts pixel size to dip by dividing by density, which gives back about
            // textBaseSize pixels on screen.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, GameHelper.textBaseSize / GameHelper.density);
            editText.setGravity(Gravity.START);
            // Padding is 10 dp on the left, 6 dp at top and right, and none at the bottom, each
            // truncated to whole pixels.
            int pad = (int) (10.0f * GameHelper.density);
            editText.setPadding(pad, (int) (6.0f * GameHelper.density), (int) (6.0f * GameHelper.density), 0);
            editText.setTextColor(-8016);
            editText.setHintTextColor(-1862278992);
        } catch (Throwable ex) {
            logDebug("g_MEt", ex.getMessage());
        }
        return editText;
    }

    /**
     * Unlike logDebug, a null message is not filtered: it prints as null and is still passed to
     * sendLog, which starts a thread for each call.
     */
    public static void logSerial(final String tag, final String message) {
        Log.i("xyz", "ser: " + tag + ":  " + message);
        sendLog("ser", tag, message);
    }

    /**
     * Returns true when a bitmap was decoded, or when tableStyle is 3, which wants no background.
     * Exceptions are swallowed without any log entry.
     */
    public static boolean loadBackground() {
        boolean success = false;
        try {
            // Recycling comes first, so after any failure, or after style 3, backgroundBitmap is
            // left null and never points at a recycled bitmap.
            if (GameHelper.backgroundBitmap != null) {
                GameHelper.backgroundBitmap.recycle();
                GameHelper.backgroundBitmap = null;
            }
            int resId = 0;
            switch (GameHelper.tableStyle) {
                case 0: {
                    resId = 2131231019;
                    break;
                }
                case 1: {
                    resId = 2131231020;
                    break;
                }
                case 2: {
                    resId = 2131231021;
                    break;
                }
                case 3: {
                    // Returns before the decode, so backgroundBitmap stays null and callers must
                    // handle drawing with no background.
                    return true;
                }
            }
            // Both target sides are the longer screen side. On a 1080x1920 screen the target is
            // 1920x1920, so the image is halved only while both its halves still exceed 1920.
            GameHelper.backgroundBitmap = decodeSampledResource(GameHelper.hostContext.getContext().getResources(),
                    resId, Math.max(GameHelper.screenWidth, GameHelper.screenHeight), Math.max(GameHelper.screenWidth, GameHelper.screenHeight));
            if (GameHelper.backgroundBitmap != null) success = true;
        } catch (Throwable t) {}
        return success;
    }


    /**
     * Has a side effect: it calls loadBitmap on each card in order and stops at the first null
     * card, missing bitmap or exception. It is true only when all 36 cards end up with a bitmap.
     */
    public static boolean checkCardsLoaded() {
        for (int i = 0; i < 36; ++i) {
            try {
                if (GameHelper.cards[i] == null) return false;
                // Loading happens here, so calling this method again retries any card that failed
                // before.
                GameHelper.cards[i].loadBitmap();
                if (GameHelper.cards[i].bitmap == null) return false;
            } catch (Throwable ex) {
                logException("g_SCB", ex);
                return false;
            }
        }
        return true;
    }

    /**
     * Decoding runs in a fixed order: the four small icons first, then the two player icons, the
     * frame pieces, the background and the cards. It returns true only when the small icons, the
     * background and every card bitmap succeed; a missing player icon or frame piece does not
     * change the result.
     */
    public static boolean loadAllBitmaps() {
        boolean success = false;
        try {
            final Resources resources = GameHelper.hostContext.getResources();
            if (resources == null) return false;
            // Each small icon is sampled toward 0.8 of textBaseSize on both sides, so textBaseSize
            // must be set first or the target is 0.
            GameHelper.smallIcons[0] = decodeSampledResource(resources, 2131231333,
                    (int) (GameHelper.textBaseSize * 0.8), (int) (GameHelper.textBaseSize * 0.8));
            GameHelper.smallIcons[1] = decodeSampledResource(resources, 2131231334,
                    (int) (GameHelper.textBaseSize * 0.8), (int) (GameHelper.textBaseSize * 0.8));
            GameHelper.smallIcons[2] = decodeSampledResource(resources, 2131231335,
                    (int) (GameHelper.textBaseSize * 0.8), (int) (GameHelper.textBaseSize * 0.8));
            GameHelper.smallIcons[3] = decodeSampledResource(resources, 2131231336,
                    (int) (GameHelper.textBaseSize * 0.8), (int) (GameHelper.textBaseSize * 0.8));

            // If any small icon failed, nothing else is loaded and the method returns false.
            if (GameHelper.smallIcons[0] != null && GameHelper.smallIcons[1] != null
                    && GameHelper.smallIcons[2] != null && GameHelper.smallIcons[3] != null) {
                GameHelper.maleIcon = decodeSampledResource(resources,
                        2131231291, GameHelper.iconSize, GameHelper.iconSize);
                GameHelper.femaleIcon = decodeSampledResource(resources,
                        2131231292, GameHelper.iconSize, GameHelper.iconSize);
                // Frame pieces are decoded at full size without sampling, since drawFrame scales
                // them into its rectangles.
                GameHelper.cornerTopLeft = BitmapFactory.decodeResource(resources, 2131231808);
                GameHelper.edgeTop = BitmapFactory.decodeResource(resources, 2131231809);
                GameHelper.cornerTopRight = BitmapFactory.decodeResource(resources, 2131231810);
                GameHelper.edgeLeft = BitmapFactory.decodeResource(resources, 2131231811);
                GameHelper.edgeRight = BitmapFactory.decodeResource(resources, 2131231812);
                GameHelper.cornerBottomLeft = BitmapFactory.decodeResource(resources, 2131231813);
                GameHelper.edgeBottom = BitmapFactory.decodeResource(resources, 2131231814);
                GameHelper.cornerBottomRight = BitmapFactory.decodeResource(resources, 2131231815);
                // Both calls run before their results are combined, so card bitmaps load even when
                // the background fails.
                final boolean bgLoaded = loadBackground();
                final boolean cardsLoaded = checkCardsLoaded();
                if (bgLoaded && cardsLoaded) success = true;
            }
        } catch (Throwable t) {}
        return success;
    }

    // Format: "<shuffled>_<reversed>_<players>_" followed by the 36 card indices in random order, two digits each
    public static String buildSessionCode() {
        // Returns an empty string if building fails; the result is logged as an error whenever its
        // length is not 78.
        String code = "";
        try {
            final ArrayList<Integer> indices = new ArrayList<Integer>();
            for (int i = 35; i >= 0; --i) indices.add(i);
            final StringBuilder codeBuilder = new StringBuilder();
            for (int remaining = 36; remaining > 0; --remaining) {
                // Math.random() is below 1, so pick runs from 0 to remaining minus 1 and always
                // indexes a live element. Taking and removing one value per pass yields each of 0
                // to 35 exactly once.
                final int pick = (int) (remaining * Math.random());
                final int val = indices.get(pick);
                // pick is an int, so this removes by position, not by the Integer value.
                indices.remove(pick);
                // Zero-padding keeps every index two characters wide: 7 becomes 07, so the 36
                // indices always take 72 characters and can be split at fixed width.
                codeBuilder.append(val < 10 ? ("0" + val) : ("" + val));
            }
            code = (GameHelper.transferRules ? "1_" : "0_") + (GameHelper.teamPlay ? "1_" : "0_")
                    + GameHelper.playerCount + "_" + codeBuilder;
        } catch (Throwable ex) {
            logException("g_Sh", ex);
        }
        // 78 is 4 characters for the two flags and underscores, 1 digit for playerCount, 1
        // underscore and 72 digits. A playerCount of 10 or more, or a failure, trips this check,
        // but the code is still returned.
        if (code.length() != 78) logError("g_Sh", "len_" + code);
        return code;
    }

    /**
     * The picker is always placed at y 0, and it uses RelativeLayout params, which suits the
     * RelativeLayout parent.
     */
    public static StylePicker addStylePicker(final RelativeLayout layout, final float x, final float width,
                                             final float height, final int kind) {
        StylePicker picker = null;
        try {
            picker = new StylePicker(width, height, kind);
            if (layout != null) layout.addView(picker);
            picker.setX(x);
            picker.setY(0.0f);
            picker.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
        } catch (Throwable ex) {
            logDebug("g_MSe", ex.getMessage());
        }
        return picker;
    }

    /**
     * Same path as logSerial under the adv type, with no null filter on the message.
     */
    public static void logAdvert(final String tag, final String message) {
        Log.i("xyz", "adv: " + tag + ":  " + message);
        sendLog("adv", tag, message);
    }

    /**
     * size is the width for a vertical layout and the height for a horizontal one; the other side
     * wraps its content.
     */
    public static LinearLayout addLinearLayout(final FrameLayout parent, final float size, final boolean vertical) {
        LinearLayout layout = null;
        try {
            layout = new LinearLayout(GameHelper.hostContext.getContext());
            if (parent != null) parent.addView(layout);
            layout.setX(0.0f);
            layout.setY(0.0f);
            layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            if (vertical) {
                layout.setLayoutParams(new FrameLayout.LayoutParams((int) size, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) size));
            }
        } catch (Throwable ex) {
            logDebug("g_MSc", ex.getMessage());
        }
        return layout;
    }

    /**
     * fillViewport stretches the single child to at least the scroll view's height. The
     * RelativeLayout params are used whatever the parent's type.
     */
    public static ScrollView addScrollView(final ViewGroup parent, final float x, final float y,
                                           final float width, final float height) {
        ScrollView sv = null;
        try {
            sv = new ScrollView(GameHelper.hostContext.getContext());
            if (parent != null) parent.addView(sv);
            sv.setFillViewport(true);
            sv.setSmoothScrollingEnabled(true);
            sv.setX(x);
            sv.setY(y);
            sv.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
        } catch (Throwable ex) {
            logDebug("g_MSv", ex.getMessage());
        }
        return sv;
    }

    /**
     * True when the table holds an open card whose answer slot is empty and whose next even slot
     * is already filled. It returns false while hostContext is locked or entry 2 is empty.
     */
    public static boolean isGroupReady() {
        try {
            if (GameHelper.hostContext.locked) return false;
            final CardPile table = GameHelper.secondPile;
            if (table.getEntry(2) == null) return false;
            // Checks the triples starting at 0, 2 and 4, so the scan reaches entry 6. With entries
            // 0, 1, 2 and 4 filled and 3 empty, i 0 fails because 1 is filled, and i 2 passes.
            for (int i = 0; i <= 4; i += 2) {
                if (table.getEntry(i) != null && table.getEntry(i + 1) == null && table.getEntry(i + 2) != null)
                    return true;
            }
        } catch (Throwable ex) {
            logException("g_AP", ex);
        }
        return false;
    }

    /**
     * height uses the same mapping as addColumn's width: negative wraps, positive is truncated to
     * pixels, and zero gives zero height.
     */
    public static LinearLayout addHorizontalLayout(final LinearLayout parent, final float height) {
        LinearLayout layout = null;
        try {
            layout = new LinearLayout(GameHelper.hostContext.getContext());
            if (parent != null) parent.addView(layout);
            int lpHeight = 0;
            if (height < 0.0f) {
                lpHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (height > 0.0f) {
                lpHeight = (int) height;
            }
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lpHeight));
            layout.setOrientation(LinearLayout.HORIZONTAL);
        } catch (Throwable ex) {
            logDebug("g_MLi", ex.getMessage());
        }
        return layout;
    }


    /**
     * Width and height are truncated to whole pixels; the parent should be a LinearLayout for
     * these params to apply.
     */
    public static RelativeLayout addRelativeLayout(final LinearLayout parent, final float width, final float height) {
        RelativeLayout layout = null;
        try {
            layout = new RelativeLayout(GameHelper.hostContext.getContext());
            if (parent != null) parent.addView(layout);
            layout.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
        } catch (Throwable ex) {
            logDebug("g_MRl", ex.getMessage());
        }
        return layout;
    }

    /**
     * TokenView receives the width but not the height; height is used only for the RelativeLayout
     * params.
     */
    public static TokenView addTokenView(final ViewGroup parent, final View listener, final float x,
                                         final float y, final float width, final float height, final int resId) {
        TokenView imageView = null;
        try {
            imageView = new TokenView(listener, resId, width);
            if (parent != null) parent.addView(imageView);
            imageView.setX(x);
            imageView.setY(y);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
        } catch (Throwable ex) {
            logDebug("g_MSp", ex.getMessage());
        }
        return imageView;
    }

    /**
     * A positive resId takes priority over bitmap. If that decode fails, the bitmap argument is
     * not tried, and the view is returned without an image.
     */
    public static CheckableImageView addImageView(final ViewGroup parent, final float width,
                                                  final float height, final int resId, final Bitmap bitmap, final boolean isRelative) {
        CheckableImageView imageView = null;
        try {
            imageView = new CheckableImageView(width, height);
            if (parent != null) parent.addView(imageView);
            if (isRelative) {
                imageView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
            } else {
                imageView.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
            }
            imageView.setX(0.0f);
            imageView.setY(0.0f);
            // The target size comes from the view's own viewWidth and viewHeight, as set by its
            // constructor, not from the width and height arguments.
            if (resId > 0) {
                try {
                    imageView.bitmap = decodeSampledResource(imageView.getContext().getResources(),
                            resId, imageView.viewWidth, imageView.viewHeight);
                    if (imageView.bitmap != null) imageView.setBitmap(imageView.bitmap);
                } catch (Throwable ex) {
                    logDebug("tIv_IR", ex.getMessage());
                }
            } else if (bitmap != null) {
                imageView.setBitmap(bitmap);
            }
        } catch (Throwable ex) {
            logDebug("g_MIv", ex.getMessage());
        }
        return imageView;
    }

    /**
     * Arguments run width, height, path, unlike decodeSampledResource. A missing or unreadable
     * file leaves the bounds at -1, the sample size stays 1 and the result is null.
     */
    public static Bitmap decodeSampledFile(final int width, final int height, final String path) {
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The same options object is reused; clearing inJustDecodeBounds turns the second pass
            // into a real pixel decode.
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
            } catch (Throwable ex) {
                logDebug("GDF2", ex.getMessage());
            }
        } catch (Throwable ex2) {
            logDebug("GDF", ex2.getMessage());
        }
        return bitmap;
    }

    /**
     * Returns at once with nothing; the probe runs on its own thread, so any result must come back
     * through callback.
     */
    public static void probeServer(final int port, final int timeoutMs, final PortCallback callback) {
        new PortProbeThread(callback, port, timeoutMs).start();
    }

    /**
     * maxLines of 0 or less leaves line handling at the TextView default, 1 forces a single line,
     * and more than 1 fixes the height at exactly that many lines.
     */
    public static TextView addTextView(final ViewGroup parent, final float x, final float y,
                                       final float width, final float height, final String text, final int maxLines, final boolean isRelative) {
        TextView textView = null;
        try {
            textView = new TextView(GameHelper.hostContext.getContext());
            if (parent != null) parent.addView(textView);
            textView.setX(x);
            textView.setY(y);
            if (isRelative) {
                textView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
            } else {
                // In the linear branch a height of 0 or less wraps content, unlike addColumn,
                // where 0 means zero.
                int lpHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (height > 0.0f) lpHeight = (int) height;
                textView.setLayoutParams(new LinearLayout.LayoutParams((int) width, lpHeight));
            }
            textView.setText(text);
            textView.setTextColor(-8016);
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, GameHelper.textBaseSize / GameHelper.density);
            if (maxLines > 0) {
                if (maxLines > 1) {
                    textView.setLines(maxLines);
                } else {
                    textView.setSingleLine();
                }
            }
        } catch (Throwable ex) {
            logDebug("g_MLb", ex.getMessage());
        }
        return textView;
    }

    /**
     * Draws the four corners and four edges inside the given bounds and leaves the centre empty.
     * The caller's rect is used as scratch space and ends holding the bottom-right rectangle.
     */
    public static void drawFrame(final float left, final float top, final float right, final float bottom,
                                 final Canvas canvas, final Rect rect) {
        try {
            // Corners are int(8 x density) pixels square, and everything is inset by one density
            // from the bounds. With density 2 and bounds 0,0,200,100, corners are 16 px, the top
            // edge spans 18 to 182, and the left edge spans 18 to 82.
            final float frameSize = 8.0f;
            float leftEdge = left + GameHelper.density;
            float topEdge = top + GameHelper.density;
            float cornerRight = (int) (frameSize * GameHelper.density) + leftEdge;
            float cornerBottom = (int) (frameSize * GameHelper.density) + topEdge;
            // A null source rectangle makes drawBitmap scale the whole piece into rect.
            rect.set((int) leftEdge, (int) topEdge, (int) cornerRight, (int) cornerBottom);
            if (GameHelper.cornerTopLeft != null) canvas.drawBitmap(GameHelper.cornerTopLeft, null, rect, null);
            leftEdge = left + GameHelper.density + (int) (frameSize * GameHelper.density);
            topEdge = top + GameHelper.density;
            cornerRight = right - GameHelper.density - (int) (frameSize * GameHelper.density);
            cornerBottom = (int) (frameSize * GameHelper.density) + topEdge;
            rect.set((int) leftEdge, (int) topEdge, (int) cornerRight, (int) cornerBottom);
            if (GameHelper.edgeTop != null) canvas.drawBitmap(GameHelper.edgeTop, null, rect, null);
            leftEdge = right - GameHelper.density - (int) (frameSize * GameHelper.density);
            topEdge = top + GameHelper.density;
            cornerRight = right - GameHelper.density;
            cornerBottom = (int) (frameSize * GameHelper.density) + topEdge;
            rect.set((int) leftEdge, (int) topEdge, (int) cornerRight, (int) cornerBottom);
            if (GameHelper.cornerTopRight != null) canvas.drawBitmap(GameHelper.cornerTopRight, null, rect, null);
            leftEdge = left + GameHelper.density;
            topEdge = top + GameHelper.density + (int) (frameSize * GameHelper.density);
            cornerRight = left + GameHelper.density + (int) (frameSize * GameHelper.density);
            cornerBottom = bottom - GameHelper.density - (int) (frameSize * GameHelper.density);
            rect.set((int) leftEdge, (int) topEdge, (int) cornerRight, (int) cornerBottom);
            if (GameHelper.edgeLeft != null) canvas.drawBitmap(GameHelper.edgeLeft, null, rect, null);
            leftEdge = right - GameHelper.density - (int) (frameSize * GameHelper.density);
            topEdge = top + GameHelper.density + (int) (frameSize * GameHelper.density);
            cornerRight = right - GameHelper.density;
            cornerBottom = bottom - GameHelper.density - (int) (frameSize * GameHelper.density);
            rect.set((int) leftEdge, (int) topEdge, (int) cornerRight, (int) cornerBottom);
            if (GameHelper.edgeRight != null) canvas.drawBitmap(GameHelper.edgeRight, null, rect, null);
            leftEdge = left + GameHelper.density;
            topEdge = bottom - GameHelper.density - (int) (frameSize * GameHelper.density);
            cornerRight = left + GameHelper.density + (int) (frameSize * GameHelper.density);
            cornerBottom = bottom - GameHelper.density;
            rect.set((int) leftEdge, (int) topEdge, (int) cornerRight, (int) cornerBottom);
            if (GameHelper.cornerBottomLeft != null) canvas.drawBitmap(GameHelper.cornerBottomLeft, null, rect, null);
            leftEdge = left + GameHelper.density + (int) (frameSize * GameHelper.density);
            topEdge = bottom - GameHelper.density - (int) (frameSize * GameHelper.density);
            cornerRight = right - GameHelper.density - (int) (frameSize * GameHelper.density);
            cornerBottom = bottom - GameHelper.density;
            rect.set((int) leftEdge, (int) topEdge, (int) cornerRight, (int) cornerBottom);
            if (GameHelper.edgeBottom != null) canvas.drawBitmap(GameHelper.edgeBottom, null, rect, null);
            leftEdge = right - GameHelper.density - (int) (frameSize * GameHelper.density);
            topEdge = bottom - GameHelper.density - (int) (frameSize * GameHelper.density);
            cornerRight = right - GameHelper.density;
            cornerBottom = bottom - GameHelper.density;
            rect.set((int) leftEdge, (int) topEdge, (int) cornerRight, (int) cornerBottom);
            if (GameHelper.cornerBottomRight != null) canvas.drawBitmap(GameHelper.cornerBottomRight, null, rect, null);
        } catch (Throwable ex) {
            logException("g_Df", ex);
        }
    }

    /**
     * A null message is dropped silently, and each call also posts status message 28 on the main
     * thread. Any exception, such as hostContext being null, is swallowed.
     */
    public static void logError(final String category, final String message) {
        if (message == null) return;
        try {
            Log.e("xyz", "ERR: " + category + ":  " + message);
            sendLog("err", category, message);
            postStatusMessage(28, 1);
        } catch (Throwable t) {
        }
    }

    /**
     * Returns 0, meaning no icon, for appVariant values other than 0, 1 and 2.
     */
    public static int getModeIconId() {
        try {
            if (GameHelper.appVariant == 0) return 2131231325;
            if (GameHelper.appVariant == 1) return 2131231326;
            if (GameHelper.appVariant == 2) return 2131231330;
        } catch (Throwable ex) {
            logException("g_i", ex);
        }
        return 0;
    }

    /**
     * Blocking call that returns the response body with line breaks removed, or an empty string on
     * any failure. On Android it must not run on the main thread, because the network error would
     * be caught and give an empty result.
     */
    public static String sendRequest(final String urlPath) {
        final StringBuilder response = new StringBuilder();
        try {
            final StringBuilder urlBuilder = new StringBuilder();
            // An empty deviceId is replaced here, so the us parameter is never blank.
            final String us = GameHelper.deviceId.isEmpty() ? "user" : GameHelper.deviceId;
            // Every parameter is appended with &, so urlPath must already contain the ? and its
            // first parameter. Values are inserted as they are, with no URL encoding.
            urlBuilder.append("http://").append(GameHelper.fallbackHost).append("/durak/").append(urlPath)
                    .append("&us=").append(us).append("&bd=").append(GameHelper.buildNumber)
                    .append("&os=and_").append(Build.VERSION.RELEASE).append("_")
                    .append(Build.VERSION.SDK_INT).append("&co=").append(Locale.getDefault().getCountry())
                    .append("_").append(Locale.getDefault().getLanguage()).append("&la=")
                    .append(x2_2.k[(x2_2.l < 0) ? 0 : x2_2.l][0])
                    .append("&ind=").append(GameHelper.requestIndex++);
            final URL url = new URL(urlBuilder.toString());
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(20000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            InputStream is = null;
            // An error response or a refused connection throws here and leaves is null, which is
            // reported as is==null.
            try {
                is = conn.getInputStream();
            } catch (Throwable t) {
            }
            if (is != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                    String line;
                    // Lines are joined with no separator, so a multi-line reply becomes one
                    // string.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                }
            } else {
                Log.i("durak", "LogSend: is==null");
            }
        } catch (Throwable ex) {
            Log.e("durak", "LogSend: " + ex.getMessage(), ex);
        }
        return String.valueOf(response);
    }

    /**
     * A null throwable throws inside the try and nothing is logged. Otherwise the message and
     * stack frames are sent, then status 28 is posted.
     */
    public static void logException(final String category, final Throwable throwable) {
        try {
            final StringBuilder sb = new StringBuilder(throwable.getMessage() + "\r\n");
            for (final StackTraceElement element : throwable.getStackTrace())
                sb.append(" at ").append(element.toString().replaceAll("<init>", "CONSTR")).append("\r\n");
            String message = String.valueOf(sb);
            // Capped at 500 characters, so deep stack traces lose their lower frames.
            if (message.length() > 500) message = message.substring(0, 500);
            Log.e("xyz", "EXC: " + category + ":  " + message);
            sendLog("exc", category, message);
            postStatusMessage(28, 1);
        } catch (Throwable t) {
        }
    }

    /**
     * The first call with no running instance only starts the service; a later call, once
     * InvSer.instance is set, starts the sync task.
     */
    public static void startSyncService() {
        try {
            if (InvSer.instance != null) {
                // Skips the sync while the service reports busy or no player name is set, so
                // repeated calls do not start overlapping tasks.
                if (!InvSer.busy && !GameHelper.playerName.isEmpty())
                    new SyncTask(InvSer.instance, 1).start();
            } else {
                final Intent serviceIntent = new Intent(GameHelper.hostContext.getContext(), InvSer.class);
                // Android 8.0 (API 26) and later restrict background service starts, so the
                // foreground variant is used there.
                if (Build.VERSION.SDK_INT >= 26) {
                    GameHelper.hostContext.getContext().startForegroundService(serviceIntent);
                } else {
                    GameHelper.hostContext.getContext().startService(serviceIntent);
                }
            }
        } catch (Throwable ex) {
            logDebug("g_ist", ex.getMessage());
        }
    }

    /**
     * Returns null on failure. The first pass reads only the image bounds, so it allocates no
     * pixels.
     */
    public static Bitmap decodeSampledResource(final Resources resources, final int resId, final int width, final int height) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resId, options);
            // A fresh options object is used for the real decode. If calculateInSampleSize
            // returned -1, BitmapFactory treats any value below 1 as 1, so the image decodes at
            // full size.
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = calculateInSampleSize(options, width, height);
            decodeOptions.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(resources, resId, decodeOptions);
        } catch (Throwable ex) {
            logDebug("GDR", ex.getMessage());
            return null;
        }
    }

    /**
     * Many callers pass ex.getMessage(), which can be null, so those exceptions leave no entry at
     * all. Output goes to logcat at error level despite the DBG prefix.
     */
    public static void logDebug(final String category, final String message) {
        // Returning early here also means no log thread is started for the call.
        if (message == null) return;
        try {
            Log.e("xyz", "DBG: " + category + ":  " + message);
            sendLog("dbg", category, message);
        } catch (Throwable t) {
        }
    }

    /**
     * Returns the first view in the stack whose slot equals cardIndex, or null. Out-of-range
     * arguments are logged as errors, but the lookup still runs.
     */
    public static TileView findCard(final int stackIndex, final int cardIndex) {
        try {
            // A bad stack number is only reported here; the null result comes from getStack.
            if (stackIndex < 1 || stackIndex > 4) logError("g_Gc", "w_" + stackIndex);
            if (cardIndex < 0 || cardIndex > 35) logError("g_Gc", "v_" + cardIndex);
            final PagedLayout layout = getStack(stackIndex);
            if (layout == null) return null;
            final int itemCount = layout.getCount();
            for (int i = 0; i < itemCount; ++i) {
                final TileView view = layout.getItem(i);
                // A null item is treated as the end of the stack, so views after a gap are never
                // searched.
                if (view == null) return null;
                if (cardIndex == view.slot) return view;
            }
        } catch (Throwable ex) {
            logException("g_GC", ex);
        }
        return null;
    }

    /**
     * Maps 1 to 4 onto the four stacks and returns null for any other number.
     */
    public static PagedLayout getStack(final int stackIndex) {
        try {
            switch (stackIndex) {
                case 1:
                    return GameHelper.stackOne;
                case 2:
                    return GameHelper.stackTwo;
                case 3:
                    return GameHelper.stackThree;
                case 4:
                    return GameHelper.stackFour;
                default:
                    return null;
            }
        } catch (Throwable ex) {
            logException("g_GH", ex);
            return null;
        }
    }

    /**
     * Returns the enabled field of stacks 1 to 4, and true for any other number.
     */
    public static boolean isStackBlocked(final int stackIndex) {
        try {
            switch (stackIndex) {
                case 1:
                    return GameHelper.stackOne.enabled;
                case 2:
                    return GameHelper.stackTwo.enabled;
                case 3:
                    return GameHelper.stackThree.enabled;
                case 4:
                    return GameHelper.stackFour.enabled;
                default:
                    return true;
            }
        } catch (Throwable ex) {
            logException("g_GSx", ex);
            return true;
        }
    }

    /**
     * Returns the largest power of two that keeps both halved sides above the target. For
     * 4000x3000 toward 1000x1000, the halves are 2000x1500: 1 passes, 2 gives 1000, which is not
     * above 1000, so 2 is returned.
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int width, final int height) {
        int inSampleSize = -1;
        try {
            final int rawHeight = options.outHeight;
            final int rawWidth = options.outWidth;
            inSampleSize = 1;
            // An image already within the target on both sides keeps a sample size of 1 and is
            // decoded at full size.
            if (rawHeight > height || rawWidth > width) {
                // The loop stops as soon as either side would fall to or below its target, so the
                // decoded image is never smaller than the target on both sides.
                for (int halfHeight = rawHeight / 2, halfWidth = rawWidth / 2;
                     halfHeight / inSampleSize > height && halfWidth / inSampleSize > width;
                     inSampleSize *= 2) {}
            }
        } catch (Throwable ex) {
            logDebug("GIS", ex.getMessage());
            inSampleSize = -1;
        }
        return inSampleSize;
    }

    /**
     * Returns the odd table index where card can be placed, or -1. It first looks for an open card
     * with the same mod4 value and a lower slot. For example, an open slot 8 and card slot 20 with
     * equal mod4 values return index 1.
     */
    public static int findMoveIndex(final TileView card) {
        try {
            if (GameHelper.hostContext.locked) return -1;
            final CardPile table = GameHelper.secondPile;
            final int filledCount = table.countEntries();
            // The table must hold between 2 and 7 cards, which ensures at least one open card and
            // room left.
            if (filledCount < 2 || filledCount > 7) return -1;
            final int cardMod = CardPile.mod4(card.slot);
            // Beat an open attack of the same suit with a higher card
            for (int i = 0; i < 8; i += 2) {
                final TileView existing = table.getEntry(i);
                // Open cards fill even entries from 0 upward, so the first empty even entry ends
                // the scan.
                if (existing == null) break;
                final int existingSlot = existing.slot;
                if (table.getEntry(i + 1) == null && cardMod == CardPile.mod4(existingSlot)
                        && card.slot > existingSlot) {
                    return i + 1;
                }
            }
            // A card of the emptyKey suit beats any open attack of another suit
            if (cardMod != GameHelper.emptyKey) return -1;
            for (int j = 0; j < 8; j += 2) {
                final TileView topCard = table.getEntry(j);
                // The first empty even entry means no open card of another suit was found, so no
                // move exists.
                if (topCard == null) return -1;
                if (table.getEntry(j + 1) == null && GameHelper.emptyKey != CardPile.mod4(topCard.slot)) {
                    return j + 1;
                }
            }
        } catch (Throwable ex) {
            logException("g_IAP", ex);
        }
        return -1;
    }

    /**
     * Every log call starts a new ScreenSetupThread. The arguments go in reverse order: message,
     * tag, type.
     */
    public static void sendLog(final String type, final String tag, final String message) {
        new ScreenSetupThread(message, tag, type).start();
    }
}
