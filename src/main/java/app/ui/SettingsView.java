/*
 * Lays out a settings screen as one vertical list inside a scroll view, and applies the chosen
 * settings when the screen is dismissed or confirmed. The constructor sizes everything in ninths
 * of the view width and in multiples of GameHelper.cardWidth. refresh redraws the kept rows, the
 * name input and the panel. onDismiss and onClick both copy the typed name into
 * GameHelper.playerName. A confirm (click code 3) also applies changed table and card styles, then
 * posts a kind-11 StatusMessage to the board's main looper, which opens the mode read from row5.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.core.GameHelper;
import app.core.GameView;
import app.menu.LabelView;
import app.menu.MenuItemView;
import app.menu.PhotoInputLayout;
import app.menu.StylePicker;
import app.menu.TextIconButton;
import app.util.StatusMessage;

import qu.ga.pika.MainActivity;

/**
 * The main menu with the settings: a scroll list of six rows, a name input, the table and card-set
 * pickers, a spacer and a panel.
 */
public final class SettingsView extends BaseView {
    public ScrollView scroll;
    public MenuItemView row1, row2, row3, row4, row5;
    public PhotoInputLayout nameInput;
    public StylePicker tablePicker, cardPicker;
    public LabelView panel;

    public SettingsView() {
        super(1);
        // Any throw while building is only logged. The screen keeps whatever was added before it,
        // the later fields stay null, and the handlers' own catch blocks absorb a
        // NullPointerException from such a field.
        try {
            float width = getWidth(), height = getHeight();
            // With width 900 and height 1600, margin is 100 and the scroll height is 1450.
            float scrollHeight = (float) (height - width / 9.0f * 1.5);
            // The scroll starts one margin in from the left and is seven margins wide, so it ends
            // one margin short of the right edge: with width 900 it spans 100 to 800.
            float margin = width/9.0f;
            float rowHeight = GameHelper.cardWidth * 1.2f;
            // Its top is one margin down and its height is the full height minus 1.5 margins, so
            // with height 1600 it ends at 1550, half a margin above the bottom.
            scroll = GameHelper.addScrollView(this, margin, margin, margin * 7, scrollHeight);
            LinearLayout layout = GameHelper.addLinearLayout(scroll, width/9 * 7, true);
            // This first row is kept in no field, so refresh never invalidates it.
            GameHelper.addIconView(layout, width/9 * 7, rowHeight, 1);
            row1 = GameHelper.addIconView(layout, width/9 * 7, rowHeight, 2);
            row2 = GameHelper.addIconView(layout, width/9 * 7, rowHeight, 3);
            row3 = GameHelper.addIconView(layout, width/9 * 7, rowHeight, 4);
            row4 = GameHelper.addIconView(layout, width/9 * 7, rowHeight, 5);
            // The last row is 2 × cardWidth tall; the others are 1.2 × cardWidth.
            row5 = GameHelper.addIconView(layout, width/9 * 7, GameHelper.cardWidth * 2.0f, 6);
            float nameHeight = width/9.0f * 3.0f;
            nameInput = new PhotoInputLayout(width/9 * 7, nameHeight);
            layout.addView(nameInput);
            RelativeLayout subLayout = GameHelper.addRelativeLayout(layout, width/9 * 7, nameHeight);
            tablePicker = GameHelper.addStylePicker(subLayout, 0, (int)(nameHeight - GameHelper.cardWidth/5), nameHeight, 1);
            // The card picker gets nameHeight and 4/9 of the width. With width 900 these are 300
            // and 400, which sum to the row's 700.
            cardPicker = GameHelper.addStylePicker(subLayout, nameHeight, width/9 * 4, nameHeight, 2);
            GameHelper.addHorizontalLayout(layout, GameHelper.cardWidth);
            float panelHeight = width/9.0f * 3.0f;  float panelWidth = width/9.0f * 7;
            this.panel = new LabelView(panelWidth, panelHeight);
            layout.addView(this.panel);
        } catch (Throwable ex)  { GameHelper.logDebug("do_", ex.getMessage()); }
    }

    @Override
    public final void refresh() {
        try {
            if (this.row1 != null) this.row1.invalidateViews();
            if (this.row2 != null) this.row2.invalidateViews();
            if (this.row3 != null) this.row3.invalidateViews();
            if (this.row4 != null) this.row4.invalidateViews();
            if (this.row5 != null) this.row5.invalidateViews();
            if (this.nameInput != null) this.nameInput.invalidate();
            if (this.panel != null) this.panel.updateLabel();
        } catch (Throwable ex)  { GameHelper.logDebug("do_i", ex.getMessage()); }
    }

    @Override
    public final void onDismiss() {
        try {
            // A throw from readInput skips the sync.
            GameHelper.playerName = nameInput.readInput();
            MainActivity.syncPreferences(this.getContext(), true);
        } catch (Throwable ex)  { GameHelper.logDebug("do_c", ex.getMessage()); }
    }

    @Override
    public final void onClick(int code, View view) {
        // Only click code 3 acts; every other code is ignored.
        if (code != 3) return;
        try {
            // The name is stored before the empty check, so an empty entry still overwrites
            // playerName.
            GameHelper.playerName = nameInput.readInput();
            // With an empty name no settings are applied; the user is shown status 55 and the list
            // scrolls to the input.
            if ((GameHelper.playerName).isEmpty()) {
                // With cardWidth 100 the scroll target below is 100 × 8 = 800, the top of the name
                // input.
                GameHelper.postStatusMessage(55, 1);
                // scroll past the six rows (five of 1.2 and the last of 2 card widths) to the name input
                scroll.smoothScrollTo(0, (int)(GameHelper.cardWidth * (1.2 * 5 + 2.0))); return;
            }
            // The background is reloaded, and the cards rechecked, only when the selection has
            // changed.
            if (GameHelper.tableStyle != tablePicker.selectedIndex) { GameHelper.tableStyle = tablePicker.selectedIndex; GameHelper.loadBackground(); }
            if (GameHelper.cardStyle != cardPicker.selectedIndex) { GameHelper.cardStyle = cardPicker.selectedIndex; GameHelper.checkCardsLoaded(); }
            // A null hostContext throws at the post below, after the style changes above have
            // already been applied.
            GameView board = GameHelper.hostContext;
            // A mode of 0 reaches openMode's default case, which closes the open panels but opens
            // nothing new.
            int mode = 0;
            // the chosen mode is only taken from a row of type 6
            try {
                // A null row5 throws here and is logged by the inner catch, so the post still runs
                // with mode 0.
                if (6 == row5.mode) {
                    TextIconButton button = row5.mainView;
                    if (button != null) mode = button.type;
                }
            } catch (Throwable ex) { GameHelper.logDebug("tCo_GB", ex.getMessage()); }
            // This is posted on the board's main looper. mode stays 0 unless row5 is of type 6
            // and has a button.
            new Handler(board.getContext().getMainLooper()).post(new StatusMessage(board, mode, 11));
        } catch (Throwable ex)  { GameHelper.logDebug("do_b", ex.getMessage()); }
    }
}
