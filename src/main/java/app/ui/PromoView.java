/*
 * Builds a promotion or message panel with an icon or banner at the top left, optional text, and
 * two card buttons along the bottom, where the second button opens the address held in url. The
 * one-argument constructor sets up the layout and, in mode 0 only, picks a store address from
 * GameHelper.appVariant. The four-argument constructor runs it first, then replaces url and adds a
 * scrolling text (mode 1) or rotated caption (mode 2). showMessage parses a tagged string and
 * hands the parts to an ImageLoadThread. onDraw paints whichever of image and banner is set, and
 * onClick acts only on the second button.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.GameHelper;
import app.menu.TextIconButton;

import io.sentry.x2_2;

public final class PromoView extends BaseView {
    public String url = "";
    public TextIconButton button = null;
    public float width = 0;
    public float height = 0;
    public float margin = 0;
    public float padding = 0;
    public Bitmap image = null;
    public Bitmap banner = null;
    public int mode = 0;

    /**
     * Sizes come from the view width: width 900 gives margin 100, and density 2.75 gives padding
     * 22 after the int cast. Any failure is caught and logged under dm_, leaving the fields set so
     * far.
     */
    public PromoView(int mode) {
        super(4);
        this.button = null;
        this.margin = 0; this.padding = 0;
        this.mode = 0;
        try {
            this.width = getWidth(); this.height = getHeight();
            this.margin = this.width / 9 ; this.padding = (int)(GameHelper.density * 8.0f);
            // mode stays 0 until here, so a throw in getWidth or getHeight leaves mode 0 for the
            // rest of the object.
            this.mode = mode;
            this.image = BitmapFactory.decodeResource(this.getResources(), GameHelper.getModeIconId());
            if (mode == 0) {
                switch (GameHelper.appVariant) {
                    case 0: this.url = "https://play.google.com/store/apps/details?id=ga.qu.pk"; break;
                    case 1: this.url = "https://play.google.com/store/apps/details?id=qu.ga.chva"; break;
                    default: this.url = "https://play.google.com/store/apps/details?id=qu.ga.pika";
                }
                // In mode 0 this places a text block at x 300, y 100, size 500 by 200 when margin
                // is 100.
                GameHelper.addTextView(this, margin * 3.0f, margin, margin * 5.0f, margin * 2.0f,
                        x2_2.b(45), 0, true);
            }
            // This puts the bottom of the buttons margin/2 above the bottom edge: height 1600,
            // margin 100 and cardWidth 200 give 1350.
            float ypos = this.height - margin/2 - GameHelper.cardWidth;
            GameHelper.addCardView(this, this, margin * 3.0f, ypos, margin * 2.6f, GameHelper.cardWidth, 26, 2131231117);
            // The second button gets icon 23 when a link exists and 1 otherwise, and it is the
            // only view onClick treats as the link button. The four-argument constructor updates
            // the icon after replacing url.
            this.button = GameHelper.addCardView(this, this, margin * 5.9f, ypos, margin * 2.6f, GameHelper.cardWidth, !this.url.isEmpty() ? 23 : 1, 2131231118);
        } catch (Throwable ex)  { GameHelper.logDebug("dm_", ex.getMessage()); }
    }

    // Parses a message of the form [mess]n[/mess][img]..[/img][link]..[/link][text]line^line[/text]
    public static void showMessage(String vOtherData) {
        try {
            // An empty message, or a messagePanel already showing, ends without loading. A null
            // message throws and is logged by the outer catch.
            if (vOtherData.isEmpty()) {
                return;
            }
            if (GameHelper.hostContext.messagePanel != null) {
                return;
            }
            String vpostData = vOtherData;
            String hNmg = "", vTitle = "", vText = "";
            int iLength = vpostData.length();
            int a1 = vpostData.indexOf("[mess]"), a2 = vpostData.indexOf("[/mess]");
            int message = 0;
            if (a1 >= 0 && a1 < iLength && a2 > 0 && a2 < iLength && a1 < a2) {
                // A non-numeric value keeps message at 0, which selects vm 1 below.
                try { message = Integer.parseInt(vpostData.substring(a1 + 6, a2)); } catch (Throwable ignored) { }
            }
            a1 = vpostData.indexOf("[img]"); a2 = vpostData.indexOf("[/img]");
            if (a1 >= 0 && a1 < iLength && a2 > 0 && a2 < iLength && a1 < a2) hNmg = vpostData.substring(a1 + 5, a2);
            a1 = vpostData.indexOf("[link]"); a2 = vpostData.indexOf("[/link]");
            if (a1 >= 0 && a1 < iLength && a2 > 0 && a2 < iLength && a1 < a2) vText = vpostData.substring(a1 + 6, a2);
            a1 = vpostData.indexOf("[text]"); a2 = vpostData.indexOf("[/text]");
            if (a1 >= 0 && a1 < iLength && a2 > 0 && a2 < iLength && a1 < a2) {
                vpostData = vpostData.substring(a1 + 6, a2);
                StringBuilder vrb = new StringBuilder();
                // The limit -1 keeps empty pieces, and the next line drops them, so "x^^y" yields
                // two lines and not three.
                for (String vstr : vpostData.split("\\^", -1)) {
                    if (!vstr.isEmpty()) { vrb.append(vstr).append("\r\n"); }
                }
                vTitle = String.valueOf(vrb);
            }
            // Any nonzero message value selects mode 2, which shows a banner with a rotated
            // caption, and zero selects mode 1, which shows an image beside scrolling text.
            int vm = (message == 0) ? 1 : 2;
            ImageLoadThread imageLoadThread = new ImageLoadThread(hNmg, vm, vTitle, vText);
            imageLoadThread.start();
        } catch (Throwable ex)  { GameHelper.logAdvert("r_M", ex.getMessage()); }
    }

    /**
     * A null linkText makes isEmpty throw, so the mode-specific views are skipped and the error is
     * logged under dm_mi.
     */
    public PromoView(int mode, Bitmap banner, String title, String linkText) {
        this(mode);
        try {
            this.url = linkText;
            if (!this.url.isEmpty()) this.button.postIconChange(23);
            switch (this.mode) {
                case 1:
                    this.image = banner;
                    TextView textView = new TextView(this.getContext());
                    // The text is 5.5 margins wide and sits inside a scroll view whose height runs
                    // from margin down to just above the buttons.
                    textView.setLayoutParams(new FrameLayout.LayoutParams((int)(margin * 5.5), FrameLayout.LayoutParams.WRAP_CONTENT));
                    textView.setText(title); textView.setTextColor(Color.argb(255, 255, 224, 176)); textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, GameHelper.textBaseSize / GameHelper.density);
                    GameHelper.addScrollView(this, margin * 3, margin, 5.5f * margin, (float)(height - margin * 1.5 - GameHelper.cardWidth))
                        .addView(textView);
                    break;
                case 2:
                    this.banner = banner;
                    // The caption's width argument is the height of the banner frame. After
                    // rotation, that length runs upward from its lower-left corner along the left
                    // strip.
                    TextView textPromo = GameHelper.addTextView(this, margin/3.0f, height - margin/2 - GameHelper.cardWidth - padding / 2.0f,
                        (float)(height - margin * 1.5 - GameHelper.cardWidth - padding / 2.0f), margin, title, 1, true);
                    textPromo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, margin / 3.0f * 2.0f / GameHelper.density);
                    // Rotating 270 degrees about the top-left pivot turns the text so it reads
                    // from bottom to top, with its top-left corner kept at the given position.
                    textPromo.setPivotX(0.0f); textPromo.setPivotY(0.0f);
                    textPromo.setRotation(270.0f);
                    break;
                default:
            }
        } catch (Throwable ex) { GameHelper.logDebug("dm_mi", ex.getMessage()); }
    }

    @Override
    public final void onDraw(Canvas c) {
        float margin = this.margin, width = this.width, height = this.height, padding = this.padding;
        // If the base drawing fails, nothing else is drawn, and a failure drawing image skips the
        // banner as well.
        try { super.onDraw(c); } catch (Throwable ex)  { GameHelper.logAdvert("dm_d", ex.getMessage()); return; }
        if (this.image != null) {
            try {
                this.rect.set((int) (margin), (int) (margin), (int) (margin * 2.5), (int) (margin * 2.5));
                c.drawBitmap(this.image, null, this.rect, null);
            } catch (Throwable ex) { GameHelper.logAdvert("dm_d", ex.getMessage()); return; }
        }
        if (this.banner != null) {
            try {
            // The frame is inset by padding on each side inside the area that GameHelper.drawFrame
            // outlines below.
            this.rect.set((int) (margin * 1.5 + padding), (int) (margin + padding), (int) (width - margin/2 - padding), (int)(height - margin/2 - GameHelper.cardWidth - padding / 2.0f - padding));
            // Fit the banner into the frame, keeping its aspect ratio, and center it
            int bw = this.banner.getWidth(), bh = this.banner.getHeight();
            Rect cRect = new Rect(0, 0, 0, 0);
            // Scales to the frame width first, then falls back to the frame height if the result
            // is too tall. A 1200x1000 banner in a 600x400 frame gives ratio 2 and height 500,
            // which is more than 400. The ratio then becomes 2.5, giving 480x400, and the banner
            // is offset 60 from the frame's left edge.
            double ratio = ((double) bw / (double) (this.rect.right - this.rect.left));
            double aw = bw / ratio, ah = bh / ratio;
            int baheight = this.rect.bottom - this.rect.top;
            if (ah > baheight) {
                ratio = ((double) bh / baheight);
                aw = bw / ratio; ah = bh / ratio;
            }
            double ax = ((this.rect.right - this.rect.left) - aw)/2 + this.rect.left;
            double ay = ((this.rect.bottom - this.rect.top) - ah)/2 + this.rect.top;
            try {
                cRect.set((int) ax, (int) ay, (int) (ax + aw), (int) (ay + ah)); } catch (Throwable ex) { GameHelper.logException("g_ITR", ex); }
            c.drawBitmap(this.banner, null, cRect, null);
            GameHelper.drawFrame(margin * 1.5f, margin, width - margin/2, height - margin/2 - GameHelper.cardWidth - padding / 2.0f, c, this.rect);
            } catch (Throwable ex) { GameHelper.logAdvert("dm_d", ex.getMessage()); }
        }
    }

    @Override
    public final void onClick(int vcf, View view) {
        String vsURL = this.url;
        try {
            // A click on any other view closes messagePanel, if there is one, and does nothing else.
            if (this.button != view) { if (GameHelper.hostContext != null && GameHelper.hostContext.messagePanel != null) { (GameHelper.hostContext.messagePanel).show(false); } return; }
            if (vsURL.isEmpty()) return;
            // url must contain "://" after at least one character, so a bare path or an empty
            // scheme is ignored.
            if (vsURL.indexOf("://") <= 0) return;
        // The log carries the address without its scheme. If starting the activity throws, a
        // second attempt appends url from its tenth character onward to a fixed store address, and
        // a second failure is only logged.
        try { this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vsURL))); GameHelper.sendLog("upgr1", "dm_ob_1", vsURL.substring(vsURL.indexOf("://") + 3));
        } catch (Throwable ex) { try { this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + vsURL.substring(9))));
        GameHelper.sendLog("upgr2", "dm_ob_2", vsURL.substring(vsURL.indexOf("://") + 3));
        } catch (Throwable ex2) { try { GameHelper.logDebug("dm_dc2", ex2.getMessage()); } catch (Throwable ex3) { GameHelper.logAdvert("dm_b", ex3.getMessage()); } } }
        } catch (Throwable ex) { GameHelper.logAdvert("dm_b", ex.getMessage()); }
    }
}
