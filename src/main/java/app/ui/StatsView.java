/*
 * Shows the player's name and win statistics as rows of games/wins and win percentage, plus best
 * entries read from the "best" preference split on '^'. In full mode there are three rows per set,
 * and a card button switches between set 17 and set 18. Compact mode shows two fixed rows and has
 * no button. updateStats fills the string fields from MainActivity counters and bestScores and
 * then invalidates, and onDraw only paints those strings, so the drawn content changes only
 * through updateStats.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import app.core.GameHelper;
import app.menu.TextIconButton;

import io.sentry.x2_2;

import qu.ga.pika.MainActivity;

public final class StatsView extends BaseView {
    public String score1 = "", percent1 = "";
    public String score2 = "", percent2 = "";
    public String score3 = "", percent3 = "";
    public String best1 = "", bestPercent1 = "", best2 = "", bestPercent2 = "", best3 = "", bestPercent3 = "";
    /**
     * The '^'-separated best data is read by position: 0–5 hold set 17 name/percent pairs, 8–13
     * hold set 18 pairs, and 6–7 and 14–15 hold the compact rows.
     */
    public String[] bestScores = {""};
    public Bitmap icon;
    public boolean compact;

    public StatsView(boolean compact) {
        super(3);
        try {
            this.compact = compact;
            this.icon = BitmapFactory.decodeResource(this.getResources(), GameHelper.getModeIconId());
            String bestStr = ((Activity)getContext()).getPreferences(Context.MODE_PRIVATE).getString("best", "");
            if (bestStr != null && !bestStr.isEmpty()) { try { this.bestScores = bestStr.split("\\^", -1); } catch (Throwable ex) { this.bestScores = new String[]{""}; } }
            // The starting set and the button's icon both follow transferRules, so the icon always
            // names the set currently shown.
            int nScore = (!GameHelper.transferRules) ? 17 : 18;
            if (!this.compact) {
                float width = getWidth(), height = getHeight();
                int starterHeight = GameHelper.cardWidth;
                float margin = width/9.0f;
                // The button is 4 margins wide, starts at x 4m and sits one margin above the
                // bottom edge.
                GameHelper.addCardView(this, this, 4 * margin, height - margin - starterHeight,4 * margin, starterHeight,
                        GameHelper.transferRules ? 18 : 17, 2131231117);
            } updateStats(nScore);
        } catch (Throwable ex) { GameHelper.logDebug("dSs_", ex.getMessage()); }
    }

    @Override
    public final void onDraw(Canvas c) {
        float lineHeight;
        try {
            super.onDraw(c);
            float width = getWidth();
            float margin = width/9.0f;
            float x1, x2, x3, y2;
            // With textBaseSize 40 and margin 100, the header lines fall at y 140, 188 and 290,
            // and rows are 44 apart.
            lineHeight = GameHelper.textBaseSize * 1.1f;
            if (this.icon != null) {
                int x = (int) (margin), y1 = (int) (margin);
                this.rect.set(x, y1, (int) (margin * 2.5), (int) (margin * 2.5));
                c.drawBitmap(this.icon, null, this.rect, null);
            }
            this.paint.setTypeface(Typeface.DEFAULT);
            // x2 (4m) is the value column and x3 (7m) is the percent column, and both stay fixed
            // for every row below.
            c.drawText(x2_2.b(46) + ":", x2 = 4 * margin, y2 = GameHelper.textBaseSize + margin, this.paint);
            c.drawText(GameHelper.playerName, x2, y2 = (int) (GameHelper.textBaseSize * 2.2 + margin), this.paint);
            c.drawText(x2_2.b(47) + "/" + x2_2.b(48), x2, y2 = (float) (margin * 2.5 + GameHelper.textBaseSize), this.paint);
            c.drawText(x2_2.b(49), x3 = 7 * margin, y2, this.paint);
            if (!this.compact) {
                c.drawText(x2_2.b(22) + " 1", x1 = margin, y2 += GameHelper.textBaseSize * 2, this.paint);
                c.drawText(this.score1, x2, y2, this.paint); c.drawText(this.percent1, x3, y2, this.paint);
                c.drawText(x2_2.b(22) + " 2", x1, y2 += lineHeight, this.paint); c.drawText(this.score2, x2, y2, this.paint);
                c.drawText(this.percent2, x3, y2, this.paint);
                c.drawText(x2_2.b(22) + " 3", x1, y2 += lineHeight, this.paint);
                c.drawText(this.score3, x2, y2, this.paint); c.drawText(this.percent3, x3, y2, this.paint);
                c.drawText(x2_2.b(50), x1, y2 += GameHelper.textBaseSize * 2, this.paint);
                c.drawText(x2_2.b(22) + " 1", x1, y2 += GameHelper.textBaseSize * 2, this.paint);
                // The clip cuts off long best names at 6.8m, so they stop before the percent
                // column at 7m. save and restore keep the clip from affecting later text.
                c.save(); c.clipRect(x2, y2 - GameHelper.textBaseSize, 6.8f * margin, y2 + GameHelper.density * 4.0f);
                c.drawText(this.best1, x2, y2, this.paint); c.restore(); c.drawText(this.bestPercent1, x3, y2, this.paint);
                c.drawText(x2_2.b(22) + " 2", x1, y2 += lineHeight, this.paint);
                c.save(); c.clipRect(x2, y2 - GameHelper.textBaseSize, 6.8f * margin, y2 + GameHelper.density * 4.0f);
                c.drawText(this.best2, x2, y2, this.paint); c.restore(); c.drawText(this.bestPercent2, x3, y2, this.paint);
                c.drawText(x2_2.b(22) + " 3", x1, y2 += lineHeight, this.paint);
                c.save(); c.clipRect(x2, y2 - GameHelper.textBaseSize, 6.8f * margin, y2 + GameHelper.density * 4.0f);
                c.drawText(this.best3, x2, y2, this.paint); c.restore(); c.drawText(this.bestPercent3, x3, y2, this.paint);
            } else {
                // Compact mode draws two rows of each kind and leaves score3 and best3 unused.
                c.drawText(x2_2.b(17), x1 = margin, y2 += GameHelper.textBaseSize * 2, this.paint);
                c.drawText(this.score1, x2, y2, this.paint); c.drawText(this.percent1, x3, y2, this.paint);
                c.drawText(x2_2.b(18), x1, y2 += lineHeight, this.paint);
                c.drawText(this.score2, x2, y2, this.paint); c.drawText(this.percent2, x3, y2, this.paint);
                c.drawText(x2_2.b(50), x1, y2 += GameHelper.textBaseSize * 2, this.paint);
                c.drawText(x2_2.b(17), x1, y2 += GameHelper.textBaseSize * 2, this.paint);
                c.save(); c.clipRect(x2, y2 - GameHelper.textBaseSize, 6.8f * margin, y2 + GameHelper.density * 4.0f);
                c.drawText(this.best1, x2, y2, this.paint); c.restore(); c.drawText(this.bestPercent1, x3, y2, this.paint);
                c.drawText(x2_2.b(18), x1, y2 += lineHeight, this.paint);
                c.save(); c.clipRect(x2, y2 - GameHelper.textBaseSize, 6.8f * margin, y2 + GameHelper.density * 4.0f);
                c.drawText(this.best2, x2, y2, this.paint); c.restore(); c.drawText(this.bestPercent2, x3, y2, this.paint);
            }
        } catch (Throwable ex) { GameHelper.logDebug("dSs_D", ex.getMessage()); }
    }

    @Override
    public final void onClick(int vcf, View view) {
        try {
        // vcf is the button id given to addCardView. The button's icon is flipped to the other set
        // and that set is loaded. The cast throws for a view that is not a TextIconButton, and
        // that error is caught and logged.
        if (vcf == 17) {
            ((TextIconButton) view).postIconChange(18);
            updateStats(18);
        } else if (vcf == 18) {
            ((TextIconButton) view).postIconChange(17);
            updateStats(17);
        } this.invalidate();
        } catch (Throwable ex)  { GameHelper.logDebug("dSs_B", ex.getMessage()); }
    }

    /**
     * i selects set 17 or any other value for set 18, and compact mode ignores i.
     */
    public final void updateStats(int i) {
        if (this.bestScores == null) return;
        try {
            if (!this.compact) {
                if (i == 17) {
                    this.score1 = MainActivity.class1Games + " / " + MainActivity.class1Wins;
                    // A percentage appears only from 20 games on. It uses integer division, so 7
                    // wins in 20 games gives "35 %" and below 20 games the cell is blank.
                    if (MainActivity.class1Games >= 20) { this.percent1 = MainActivity.class1Wins * 100 / MainActivity.class1Games + " %"; }
                    else { this.percent1 = ""; }
                    this.score2 = MainActivity.class2Games + " / " + MainActivity.class2Wins;
                    if (MainActivity.class2Games >= 20) { this.percent2 = MainActivity.class2Wins * 100 / MainActivity.class2Games + " %"; }
                    else { this.percent2 = ""; }
                    this.score3 = MainActivity.class3Games + " / " + MainActivity.class3Wins;
                    if (MainActivity.class3Games >= 20) { this.percent3 = MainActivity.class3Wins * 100 / MainActivity.class3Games + " %"; }
                    else { this.percent3 = ""; }
                    // With fewer than 6 stored entries, the best fields keep their earlier values,
                    // which start as empty strings.
                    if (this.bestScores.length >= 6) {
                        this.best1 = this.bestScores[0]; this.bestPercent1 = this.bestScores[1] + " %";
                        this.best2 = this.bestScores[2]; this.bestPercent2 = this.bestScores[3] + " %";
                        this.best3 = this.bestScores[4]; this.bestPercent3 = this.bestScores[5] + " %";
                    }
                } else {
                    this.score1 = MainActivity.per1Games + " / " + MainActivity.per1Wins;
                    if (MainActivity.per1Games >= 20) { this.percent1 = MainActivity.per1Wins * 100 / MainActivity.per1Games + " %"; }
                    else { this.percent1 = ""; }
                    this.score2 = MainActivity.per2Games + " / " + MainActivity.per2Wins;
                    if (MainActivity.per2Games >= 20) { this.percent2 = MainActivity.per2Wins * 100 / MainActivity.per2Games + " %"; }
                    else { this.percent2 = ""; }
                    this.score3 = MainActivity.per3Games + " / " + MainActivity.per3Wins;
                    if (MainActivity.per3Games >= 20) { this.percent3 = MainActivity.per3Wins * 100 / MainActivity.per3Games + " %"; }
                    else { this.percent3 = ""; }
                    if (this.bestScores.length >= 14) {
                        this.best1 = this.bestScores[8]; this.bestPercent1 = this.bestScores[9] + " %";
                        this.best2 = this.bestScores[10]; this.bestPercent2 = this.bestScores[11] + " %";
                        this.best3 = this.bestScores[12]; this.bestPercent3 = this.bestScores[13] + " %";
                    }
                }
            } else {
                this.score1 = MainActivity.classMGames + " / " + MainActivity.classMWins;
                // These percentages are set only once games reach 20 and are never cleared here,
                // so below that they keep their earlier value, which starts empty.
                if (MainActivity.classMGames >= 20) this.percent1 = MainActivity.classMWins * 100 / MainActivity.classMGames + " %";
                this.score2 = MainActivity.perMGames + " / " + MainActivity.perMWins;
                if (MainActivity.perMGames >= 20) this.percent2 = MainActivity.perMWins * 100 / MainActivity.perMGames + " %";
                if (this.bestScores.length >= 8) { this.best1 = this.bestScores[6]; this.bestPercent1 = this.bestScores[7] + " %"; }
                if (this.bestScores.length >= 16) { this.best2 = this.bestScores[14]; this.bestPercent2 = this.bestScores[15] + " %"; }
            } this.invalidate();
        } catch (Throwable ex)  { GameHelper.logDebug("dSs_Sd", ex.getMessage()); }
    }
}
