/*
 * Builds one of two menu screens chosen by mode and handles their buttons. With mode 1 it places a
 * column of token and card buttons on a grid of ninths of the view width and draws a label beside
 * each row. Otherwise it fills a scroll panel with icon rows, two text lines, an input field and a
 * button, and mode 0 also draws a title block. Clicks either flip shared GameHelper flags and swap
 * the pressed button's icon to match, or hand off to network, session or stats code.
 */
package app.ui;

import app.tasks.NetworkTask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GameHelper;
import app.game.GameSession;
import app.menu.TextIconButton;
import app.screen.SinglePlayerView;

import io.sentry.x2_2;

import qu.ga.pika.MainActivity;
import qu.ga.pika.R;

public final class MenuView extends BaseView {

    public Bitmap logo = null;
    /**
     * Only 1 picks the button column in the constructor, but onClick and onDraw test for 0, so
     * only mode 0 gets the title block and the click handling limited to button 38.
     */
    public final int mode;
    /**
     * In mode 1 this is the button whose icon tracks the team setting; otherwise it is the input
     * field. The team cases in onClick rewrite its icon.
     */
    public View actionView;

    public MenuView(final int mode) {
        super(2);
        this.mode = mode;
        if (mode != 1) {
            try {
                this.logo = BitmapFactory.decodeResource(this.getResources(), GameHelper.getModeIconId());
                final float width = this.getWidth();
                final float height = this.getHeight();
                // With a width of 900 the tile is 100, so the scroll panel sits at (150, 250), 700
                // wide and the height minus 300 tall.
                final float tileSize = width / 9.0F;
                final float halfTile = tileSize / 2.0F;
                float panelWidth = tileSize * 7.0F;
                final float panelHeight = height - tileSize * 3.0F;
                final LinearLayout outerLayout = GameHelper.addLinearLayout(GameHelper.addScrollView(this, tileSize * 1.5F, tileSize * 2.5F, panelWidth, panelHeight), panelWidth, true);
                GameHelper.addHorizontalLayout(outerLayout, GameHelper.cardWidth / 5.0F);
                // Each row is a tile-sized icon with its text 1.5 tiles in, 5.5 tiles wide and
                // raised 3 density units; rows are a third of a card width plus a tile high, and
                // the fourth is a full card width plus a tile.
                RelativeLayout row = GameHelper.addRelativeLayout(outerLayout, panelWidth, (float) GameHelper.cardWidth / 3.0F + tileSize);
                GameHelper.addImageView(row, tileSize, tileSize, R.drawable.deck, null, true);
                GameHelper.addTextView(row, tileSize * 1.5F, -3.0F * GameHelper.density, tileSize * 5.5F, (float) GameHelper.cardWidth / 3.0F + tileSize, x2_2.b(33), 0, true);
                row = GameHelper.addRelativeLayout(outerLayout, tileSize * 7.5F, (float) GameHelper.cardWidth / 3.0F + tileSize);
                GameHelper.addImageView(row, tileSize, tileSize, R.drawable.startdeck, null, true);
                GameHelper.addTextView(row, tileSize * 1.5F, -3.0F * GameHelper.density, tileSize * 5.5F, (float) GameHelper.cardWidth / 3.0F + tileSize, x2_2.b(34), 0, true);
                row = GameHelper.addRelativeLayout(outerLayout, tileSize * 7.5F, (float) GameHelper.cardWidth / 3.0F + tileSize);
                GameHelper.addImageView(row, tileSize, tileSize, R.drawable.player, null, true);
                GameHelper.addTextView(row, tileSize * 1.5F, -3.0F * GameHelper.density, tileSize * 5.5F, (float) GameHelper.cardWidth / 3.0F + tileSize, x2_2.b(35), 0, true);
                row = GameHelper.addRelativeLayout(outerLayout, tileSize * 7.5F, (float) GameHelper.cardWidth + tileSize);
                GameHelper.addImageView(row, tileSize, tileSize, R.drawable.pika, null, true);
                GameHelper.addTextView(row, tileSize * 1.5F, -3.0F * GameHelper.density, tileSize * 5.5F, (float) GameHelper.cardWidth / 3.0F + tileSize, x2_2.b(36), 0, true);
                GameHelper.addTextView(outerLayout, 0.0F, 0.0F, tileSize * 7.5F, 0.0F, x2_2.b(32), 0, false);
                GameHelper.addTextView(outerLayout, 0.0F, 0.0F, tileSize * 7.5F, 0.0F, x2_2.b(73), 0, false);
                this.actionView = GameHelper.addBoldText(outerLayout, 0.0F, 0.0F, tileSize * 6.5F, GameHelper.cardWidth * 2, false);
                ((TextView) this.actionView).setHint(x2_2.b(37));
                GameHelper.addHorizontalLayout(outerLayout, GameHelper.cardWidth / 5.0F);
                // Id 38 is the only button onClick acts on in mode 0, where it starts a
                // NetworkTask with this view and 3.
                GameHelper.addCardView(outerLayout, this, tileSize * 2.0F, 0.0F, tileSize * 4.5F, GameHelper.cardWidth, 38, R.drawable.button);
                GameHelper.addHorizontalLayout(outerLayout, halfTile);
            } catch (final Throwable t) {
                GameHelper.logDebug("dA_", t.getMessage());
            }
        } else {
            try {
                this.logo = BitmapFactory.decodeResource(this.getResources(), R.drawable.deck);
                // Rows start at 2.7 units and step down 1.1 card widths; with unit 100 and
                // cardWidth 120 they sit at 270, 402, 534, 666 and 798, all starting at x 400.
                final float width2 = this.getWidth() / 9.0F;
                final float y1 = width2 * 2.7F;
                final float x1 = width2 * 4.0F;
                final float w1 = width2 * 3.0F;
                GameHelper.addTokenView(this, null, x1, y1, w1, GameHelper.cardWidth, 4);
                final float y2 = y1 + ((float) GameHelper.cardWidth * 1.1F);
                GameHelper.addTokenView(this, this, x1, y2, w1, GameHelper.cardWidth, 5);
                final float y3 = y2 + ((float) GameHelper.cardWidth * 1.1F);
                // With four players the icon is 20 for team play and 19 without; with any other
                // player count it is 1.
                this.actionView = GameHelper.addCardView(this, this, x1, y3, w1, GameHelper.cardWidth, GameHelper.numPlayers == 4 ? (GameHelper.teamPlay ? 20 : 19) : 1, R.drawable.button);
                final float y4 = y3 + ((float) GameHelper.cardWidth * 1.1F);
                // Icon 18 stands for transfer rules on and 17 for off, the same pairing onClick
                // uses when it flips them.
                GameHelper.addCardView(this, this, x1, y4, w1, GameHelper.cardWidth, GameHelper.transferRules ? 18 : 17, R.drawable.button2);
                // The dice button, id 3, is a card-width square placed a fifth of a card width
                // right of 7 units, on the rules row.
                final float x2 = width2 * 7.0F + (float) GameHelper.cardWidth / 5.0F;
                GameHelper.addCardView(this, this, x2, y4, GameHelper.cardWidth, GameHelper.cardWidth, 3, R.drawable.dice1);

                final float y5 = y4 + ((float) GameHelper.cardWidth * 1.1F);
                GameHelper.addCardView(this, this, x1, y5, w1, GameHelper.cardWidth, 46, R.drawable.button);
            } catch (final Throwable t2) {
                GameHelper.logDebug("dJa_", t2.getMessage());
            }
        }
    }

    @Override
    public final void onClick(final int id, final View view) {
        // In mode 0 only id 38 does anything, and the settings cases below are never reached.
        if (mode == 0) {
            if (id == 38) {
                new NetworkTask(this, 3).start();
            }
            return;
        }
        try {
            switch (id) {
                case 1: {
                    // Resets the icon the way the constructor picks it when teamPlay is false.
                    GameHelper.teamPlay = false;
                    if (GameHelper.numPlayers == 4) {
                        ((TextIconButton) this.actionView).postIconChange(19);
                    } else {
                        ((TextIconButton) this.actionView).postIconChange(1);
                    }
                    break;
                }
                // The new single-player view and session code go to MainActivity first; only then
                // are all sessions disconnected and the sync service started.
                case 3: {
                    ((TextIconButton) view).postIconChange(1);
                    ((MainActivity) this.getContext()).notifyResult(new SinglePlayerView(this.getContext()), GameHelper.buildSessionCode());
                    GameSession.disconnectAll();
                    GameHelper.startSyncService();
                    break;
                }
                case 18: {
                    // The clicked id is the icon on show: 18 (on) sets transferRules false and
                    // shows 17, while 17 sets it true and shows 18.
                    GameHelper.transferRules = (id != 18);
                    ((TextIconButton) view).postIconChange((id == 18) ? 17 : 18);
                    break;
                }
                case 17: {
                    GameHelper.transferRules = (id != 18);
                    ((TextIconButton) view).postIconChange((id == 18) ? 17 : 18);
                    break;
                }
                case 20:
                case 19: {
                    // Clicking 20 turns team play off and shows 19, and clicking 19 turns it on
                    // and shows 20. The icon always changes on actionView, whichever view was
                    // clicked.
                    GameHelper.teamPlay = (id != 20);
                    ((TextIconButton) this.actionView).postIconChange((id == 20) ? 19 : 20);
                    break;
                }
                case 46: {
                    GameHelper.hostContext.showStats(false);
                    break;
                }
            }
        } catch (final Throwable t) {
            GameHelper.logDebug("dJa_B", t.getMessage());
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        Rect bounds = this.rect;
        if (mode != 0) {
            try {
                super.onDraw(canvas);
                paint.setTypeface(Typeface.DEFAULT);
                float viewWidth = this.getWidth() / 9.0f;
                int start = (int) viewWidth;
                int end = (int) (viewWidth * 2.5);
                // The logo fills the square from 1 to 2.5 units, (100,100)-(250,250) for a
                // 900-wide view, reusing the shared rect.
                bounds.set(start, start, end, end);
                if (this.logo != null) {
                    canvas.drawBitmap(this.logo, null, bounds, null);
                }
                // Each label sits half a card width below its row's top and steps 1.1 card widths
                // like the constructor, landing at 330, 462, 594 and 726 for unit 100 and
                // cardWidth 120.
                float y2 = (float) (viewWidth * 2.7 + GameHelper.cardWidth / 2);
                canvas.drawText(x2_2.b(22), viewWidth, y2, paint);
                y2 += (float) (GameHelper.cardWidth * 1.1);
                canvas.drawText(x2_2.b(21), viewWidth, y2, paint);
                y2 += (float) (GameHelper.cardWidth * 1.1);
                canvas.drawText(x2_2.b(54), viewWidth, y2, paint);
                y2 += (float) (GameHelper.cardWidth * 1.1);
                canvas.drawText(x2_2.b(11), viewWidth, y2, paint);
            } catch (final Throwable t) {
                GameHelper.logDebug("dJa_D", t.getMessage());
            }
            return;
        }
        try {
            super.onDraw(canvas);
            String credit = "";
            // Only appVariant 0 to 2 set a credit line; any other value draws it empty.
            switch (GameHelper.appVariant) {
                case 0: {
                    credit = "North Studio";
                    break;
                }
                case 1: {
                    credit = "Sample Publishing";
                    break;
                }
                case 2: {
                    credit = "Demo Media";
                    break;
                }
            }
            float viewWidth = this.getWidth() / 9.0f;
            String text = this.getContext().getString(R.string.app_name);
            // Title, status and credit share x = 3 units and sit one unit plus 1, 2.2 and 3.3 text
            // sizes down, truncated to whole pixels.
            canvas.drawText(text, 3.0f * viewWidth, (int) (GameHelper.textBaseSize + viewWidth), this.paint);
            text = GameHelper.statusText;
            canvas.drawText(text, 3.0f * viewWidth, (int) (GameHelper.textBaseSize * 2.2 + (double) viewWidth), this.paint);
            canvas.drawText(credit, 3.0f * viewWidth, (int) (GameHelper.textBaseSize * 3.3 + (double) viewWidth), this.paint);
            // A recycled logo is skipped, since drawing a recycled bitmap throws.
            if (this.logo != null && !this.logo.isRecycled()) {
                int start = (int) viewWidth;
                int end = (int) ((double) viewWidth * 2.5);
                bounds.set(start, start, end, end);
                canvas.drawBitmap(this.logo, null, bounds, null);
            }
        } catch (final Throwable t2) {
            GameHelper.logDebug("dA_D", t2.getMessage());
        }
    }
}
