/*
 * Builds the player profile row: a photo on the left, a name field, captions drawn on the canvas,
 * and a toggle image on the right. The photo comes from "foto.png" in the app's files directory
 * when that file exists; otherwise it is the icon for GameHelper.isMale. Whether the file existed
 * is passed to ToggleTouchListener, so toggling swaps the photo only when no stored photo is
 * shown. pickImage opens a system image chooser, and setPhoto takes the picked Uri, shows the
 * bitmap and starts a DispatchThread with it. readInput cleans the typed name and writes it back
 * to the field.
 */
package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.core.GameHelper;

import io.sentry.x2_2;

import java.io.File;

import qu.ga.pika.MainActivity;

public final class PhotoInputLayout extends RelativeLayout {
    public ImageView photoView = null;
    public TextInputOverlay inputField;
    public ImageView toggleView = null;
    /**
     * Set true by pickImage and cleared by setPhoto, so it marks a pick in progress and blocks a
     * second one.
     */
    public boolean hasPhoto = false;
    public Paint paint = null;
    public final Rect bounds = new Rect();
    public static final int defaultMode;
    
    static 
        {
        defaultMode = 0;
        }

    public PhotoInputLayout(final float x, final float y) {
        super(GameHelper.hostContext.getContext());
        boolean photoLoaded = false;
        try {
            setLayoutParams(new LinearLayout.LayoutParams((int)x, (int)y));
            layout(0, 0, (int)x, (int)y);
            setBackgroundColor(Color.TRANSPARENT);
            (paint = new Paint(1)).setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setColor(-8016);
            paint.setTextSize(GameHelper.textBaseSize);
            // The width is split into sevenths, with 3 for the photo column and 4 for the field.
            // For example, with x=700 and cardWidth=50: x2=100, n=300, n2=290, y2=145. The photo
            // view is then 265 square at (12,12), and the toggle is 145x140 at (555,150).
            final int x2 = (int)(x / 7);
            final int n = 3 * x2;
            final int n2 = (int)(n - GameHelper.cardWidth / 5.0f);
            final int y2 = n2 / 2;
            (photoView = new ImageView(this.getContext())).setX(GameHelper.cardWidth / 4);
            photoView.setY(GameHelper.cardWidth / 4);
            photoView.setLayoutParams(
                new android.widget.RelativeLayout.LayoutParams(n2 - GameHelper.cardWidth / 2, n2 - GameHelper.cardWidth / 2)
            );
            photoView.setClickable(true);
            addView(photoView);
            photoView.setOnTouchListener(
                new com.amazon.aps.ads.activity.PhotoTouchListener(this, 7)
            );
            final File file;
            // The stored photo is decoded at the photo view's size.
            if ((file = new File(this.getContext().getFilesDir(), "foto.png")).exists()) {
                photoView.setImageBitmap(GameHelper.decodeSampledFile(
                    n2 - GameHelper.cardWidth / 2,
                    n2 - GameHelper.cardWidth / 2,
                    file.getAbsolutePath()
                ));
                photoLoaded = true;
            } else {
                photoView.setImageBitmap(GameHelper.isMale ? GameHelper.maleIcon : GameHelper.femaleIcon);
            }
            inputField = GameHelper.addBoldText(
                this, 3 * x2, GameHelper.textBaseSize + 3 * GameHelper.density, 4 * x2, GameHelper.cardWidth - 3 * GameHelper.density,
                true
            );
            // A failure setting the name is logged on its own, so the toggle below is still built.
            try {
                inputField.setText(GameHelper.playerName);
            } catch (final Throwable e) {
                GameHelper.logDebug("tEt_ST", e.getMessage());
            }
            (toggleView = new ImageView(this.getContext())).setX((int)(x - y2));
            toggleView.setY(y2 + GameHelper.cardWidth / 10);
            toggleView.setLayoutParams(
                new android.widget.RelativeLayout.LayoutParams(y2, y2 - (int)(GameHelper.cardWidth / 10))
            );
            toggleView.setImageBitmap(GameHelper.isMale ? GameHelper.maleIcon : GameHelper.femaleIcon);
            toggleView.setClickable(true);
            addView(toggleView);
            toggleView.setOnTouchListener(
                new ToggleTouchListener(this, photoLoaded)
            );
        } catch (final Throwable e) {
            GameHelper.logDebug("tPN_", e.getMessage());
        }
    }
    
    public final String readInput() {
        final TextInputOverlay target = inputField;
        try {
            final StringBuilder sb = new StringBuilder();
            String s;
            try {
                final Editable text = target.getText();
                s = text != null ? String.valueOf(text) : "";
            } catch (final Throwable e) {
                GameHelper.logDebug("tEt_GT", e.getMessage());
                s = "";
            }
            // Cleaning trims the text and keeps only letters and digits. The cut-off tests the
            // source index, not the output length, so at most 17 characters are kept; for example,
            // 20 letters give the first 17, and "a-b" gives "ab".
            final String trim = s.trim();
            // keep only letters and digits
            for (int i = 0; i < trim.length(); ++i) {
                final char ch = trim.charAt(i);
                if (Character.isDigit(ch) || Character.isLetter(ch)) {
                    sb.append(ch);
                    if (i > 15) {
                        break;
                    }
                }
            }
            try {
                // The cleaned text is written back, so the field shows exactly what is returned.
                target.setText(sb.toString());
            } catch (final Throwable e) {
                GameHelper.logDebug("tEt_ST", e.getMessage());
            }
            return sb.toString();
        } catch (final Throwable e) {
            GameHelper.logDebug("tPN_gn", e.getMessage());
            // Any other failure gives an empty name.
            return "";
        }
    }
    
    public final void setPhoto(final Uri data) 
        {
        try 
            {
            hasPhoto = false;
            // Both flags are reset before the null check, so a cancelled pick with null data still
            // clears them.
            MainActivity.alreadyStopped = false;
            if (data == null) 
                return;
            final Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                GameHelper.hostContext.getContext().getContentResolver(),
                data
                );
            // Only a decoded bitmap replaces the current image; a null result keeps the old one.
            if (bitmap != null) 
                {
                photoView.setImageBitmap(
                    bitmap
                    );
                photoView.invalidate();
                new com.facebook.ads.internal.dynamicloading.DispatchThread(
                    2, this, bitmap).start();
                }
            } 
        catch (final Throwable e) 
            {
            GameHelper.logDebug("tpn_opp", e.getMessage());
            }
        // Cleared again after the catch, so the flag is reset whether loading succeeded or failed.
        hasPhoto = false;
        }
    
    public final void pickImage() 
        {
        // A tap while a pick is already in progress is ignored.
        if (hasPhoto) 
            return;
        hasPhoto = true;
        Intent intent = null;
        try 
            {
            // Set before the chooser starts and cleared in setPhoto when the result comes back.
            // The chooser is started with request code 0 and a title from string table entry 69.
            MainActivity.alreadyStopped = true;
            (intent = new Intent()

            ).setType(
            "image/*"
            );
            intent.setAction(
            "android.intent.action.GET_CONTENT"
            );
            ((Activity)
            GameHelper.hostContext.getContext()).startActivityForResult(

            Intent.createChooser(intent, x2_2.b(69)), 
            0
            );
            }
        catch (final Throwable e) 
            {
            GameHelper.logDebug(
            "tPN_opp", e.getMessage()
            );
            }
        }
    
    @Override
    public final void onDraw(Canvas canvas) 
        {
        final int x;
        try 
            {
            // Two captions are drawn at the photo column's right edge: one near the top and one
            // 1.5 sevenths lower. Then a frame is drawn around the 3/7-wide square, less
            // cardWidth/5.
            x = getWidth() / 7;
            canvas.drawText(
            "   " + x2_2.b(30), 
            3 * x - 2 * GameHelper.density,
            GameHelper.textBaseSize - 2 * GameHelper.density, paint
            );
            canvas.drawText(
            "   " + x2_2.b(59), 
            3 * x - 2 * GameHelper.density,
            (int) (x * 1.5 + GameHelper.textBaseSize + 2 * GameHelper.density),
            paint
            );
            GameHelper.drawFrame(
            0.0f, 0.0f,           
            3 * x - GameHelper.cardWidth / 5.0f,
            3 * x - GameHelper.cardWidth / 5.0f,
            canvas, bounds
            );
            } 
        catch (final Throwable e) 
            {
            GameHelper.logDebug("tPN_D", e.getMessage());
            }
        }
    }
