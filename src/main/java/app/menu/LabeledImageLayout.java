/*
 * Horizontal, bottom-aligned row holding a main image, a spacer, an outlined icon image, another
 * spacer and a title text, all built in the constructor through GameHelper helpers on the host
 * context. Later calls read the title, swap or drop the icon, switch the row to top alignment, or
 * post an icon update to the main thread.
 */
package app.menu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.GameHelper;

public final class LabeledImageLayout extends LinearLayout {
    public static final int DEFAULT_GRAVITY = 0;

    public CheckableImageView mainImage;
    public CheckableImageView iconImage = null;
    public TextView titleView = null;

    public LabeledImageLayout(String title) {
        super(GameHelper.hostContext.getContext());
        try {
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.leftMargin = 0;
            layout.topMargin = 0;
            setLayoutParams(layout);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.BOTTOM);
            // The main image gets textBaseSize for both size arguments and the icon gets iconSize;
            // each addColumn call gets half of textBaseSize.
            mainImage = GameHelper.addImageView(this, GameHelper.textBaseSize, GameHelper.textBaseSize, 0, null, false);
            GameHelper.addColumn(this, GameHelper.textBaseSize / 2.0f);
            iconImage = GameHelper.addImageView(this, GameHelper.iconSize, GameHelper.iconSize, 0, null, false);
            GameHelper.addColumn(this, GameHelper.textBaseSize / 2.0f);
            titleView = GameHelper.addTextView(this, 0, 0, GameHelper.dealCount * 2, 0, title, 1, false);
            iconImage.setBitmap(GameHelper.maleIcon);
            CheckableImageView image = iconImage;
            try {
                // Setting selected makes CheckableImageView draw its outline around the icon on
                // the next draw.
                image.selected = Boolean.TRUE;
                image.invalidate();
            } catch (Throwable th) {
                GameHelper.logDebug("tIv_F", th.getMessage());
            }
            iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (Throwable th) {
            GameHelper.logDebug("tL_", th.getMessage());
        }
    }

    public final String getTitleText() {
        try {
            TextView textView = this.titleView;
            if (textView != null) {
                return String.valueOf(textView.getText());
            }
        } catch (Throwable th) {
            GameHelper.logDebug("tL_Gt", th.getMessage());
        }
        // An empty string is returned when there is no title view or reading it fails.
        return "";
    }

    public final void setIcon(final Bitmap source, float rotation) {
        try {
            CheckableImageView imageView = this.iconImage;
            if (imageView != null) {
                // A null bitmap removes the icon view and clears the field, so any later setIcon
                // call does nothing and the icon cannot come back through these methods.
                if (source == null) {
                    removeView(imageView);
                    this.iconImage = null;
                } else {
                    imageView.setBitmap(source);
                    // The rotation is in degrees, as View.setRotation takes it.
                    this.iconImage.setRotation(rotation);
                }
            }
        } catch (Throwable th) {
            GameHelper.logDebug("tL_Sp", th.getMessage());
        }
    }

    public final void alignTop() {
        try {
            setGravity(Gravity.TOP);
        } catch (Throwable th) {
            GameHelper.logDebug("tL_G", th.getMessage());
        }
    }

    public final void postIconUpdate(final Bitmap source) {
        // The update runs later on the main looper, where view changes must happen, so this method
        // may be called from any thread.
        new Handler(getContext().getMainLooper()).post(new org.zaldetra.sdk.ads.interstitial.UiJob(6, this, source));
    }
}
