/*
 * Overlay button that stretches a background bitmap over its full size and writes a bold label,
 * optionally preceded by a small icon chosen by type. The type decides both the label source and
 * the small icon. Releasing a touch reports the type to the anchor, which must be a
 * ViewActionListener. Icon and text changes can be posted to the main thread.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.core.GameHelper;
import app.core.ViewActionListener;

import io.sentry.x2_2;

import app.util.StatusMessage;

public final class TextIconButton extends BaseOverlayView {
  public static final int DEFAULT_TYPE = 0;

  public int type = DEFAULT_TYPE;
  public String label = "";
  public Bitmap icon = null;
  public final Rect iconBounds = new Rect();
  public Paint textPaint = null;

  public TextIconButton(Context context, View anchor, float x, float y, float width, float height, int buttonType, int iconResId) {
    super(context, anchor, x, y, width, height);
    try {
      Resources resources = getContext().getResources();
      this.icon = GameHelper.decodeSampledResource(resources, iconResId, (int) width, (int) height);
      this.bounds.set(0, 0, (int) width, (int) height);
      // iconBounds is a square inset by cardWidth/6 from the top and left and sized from the
      // height. With cardWidth 120 and height 80 it is (20, 20, 60, 60).
      this.iconBounds.set(GameHelper.cardWidth / 6, GameHelper.cardWidth / 6,
              (int) (height  - GameHelper.cardWidth / 6), (int) (height  - GameHelper.cardWidth / 6));
      this.type = buttonType;
    }
    catch (Throwable th) {
      GameHelper.logDebug("tB_", th.getMessage());
    }
  }

  @Override
  public final boolean performClick() {
    super.performClick();
    return true;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    Bitmap bitmap;
    Rect rect = this.iconBounds;
    try {
      if (this.textPaint == null) {
        this.textPaint = new Paint(1);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint.setTextSize(GameHelper.textBaseSize);
        this.textPaint.setColor(-8016);
      }
      if (this.icon != null) {
        canvas.drawBitmap(this.icon, null, this.bounds, null);
      }
      // The label comes from x2_2.b(type) when that is not empty and from the label field
      // otherwise. When both are empty, only the background is drawn.
      String placeholder = x2_2.b(this.type);
      if (placeholder.isEmpty()) {
        placeholder = this.label;
      }
      if (placeholder.isEmpty()) {
        return;
      }
      int textOffset2 = GameHelper.cardWidth / 5;
      String buttonLabel = placeholder;
      int iconResId = 0;
      // Types 9 and 12 to 16 each map to their own icon resource; any other type keeps id 0.
      switch (this.type) {
        case 9:
          iconResId = 2131231329;
          break;
        case 12:
          iconResId = 2131231323;
          break;
        case 13:
          iconResId = 2131231324;
          break;
        case 14:
          iconResId = 2131231328;
          break;
        case 15:
          iconResId = 2131231332;
          break;
        case 16:
          iconResId = 2131231327;
          break;
      }
      Resources resources = getContext().getResources();
      // When an icon bitmap is decoded at the square's side, it is drawn in iconBounds and the
      // text moves right to x equal to the view height. Otherwise the text starts at cardWidth/5,
      // which is 24 when cardWidth is 120.
      if (!(resources == null || (bitmap = GameHelper.decodeSampledResource(resources, iconResId, rect.height(), rect.height())) == null)) {
        canvas.drawBitmap(bitmap, null, rect, null);
        textOffset2 = getHeight();
      }
      // The text baseline sits cardWidth/5 plus textBaseSize below the top.
      canvas.drawText(buttonLabel, (float) textOffset2, GameHelper.cardWidth / 5.0f + GameHelper.textBaseSize, this.textPaint);
    }
    catch (Throwable th) {
      GameHelper.logDebug("tB_D", th.getMessage());
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
      try {
          switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
                  return true;
              case MotionEvent.ACTION_UP:
                  // The anchor must implement ViewActionListener; a failed cast lands in the catch
                  // below.
                  if (this.anchor != null)
                      ((ViewActionListener) this.anchor).onViewAction(this.type, this);
                  return true;
              default:
                  return false;
          }
      }
      catch (Throwable th) {
          GameHelper.logDebug("tB_T", th.getMessage());
      }
      // Reached only after a caught failure.
      super.performClick();
      return false;
  }

  public final void postIconChange(int iconResId) {
    Handler handler = new Handler(getContext().getMainLooper());
    final int i = iconResId;
    // Posts a StatusMessage built from this button, the resource id and the code 12 to the main
    // looper.
    handler.post(new StatusMessage(this, i, 12));
  }

  public final void postTextChange(String label) {
    new Handler(getContext().getMainLooper()).post(new org.zaldetra.sdk.ads.interstitial.UiJob(5, this, label));
  }
}
