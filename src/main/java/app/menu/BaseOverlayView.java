/*
 * Base for transparent overlay views that are placed and sized by hand. The constructor stores the
 * anchor and calls updateBounds, which sets the position, truncates the size to whole pixels,
 * installs matching RelativeLayout params and lays the view out. onMeasure then reports that
 * stored size. Subclasses draw into bounds, which starts empty here.
 */
package app.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.GameHelper;

public abstract class BaseOverlayView extends View {
  public View anchor = null;
  public int width = 0;
  public int height = 0;
  public final Rect bounds = new Rect();

  public BaseOverlayView(Context context, View anchor, float initialX, float initialY, float width, float height) {
    super(context);
    try {
      setBackgroundColor(0);
      this.anchor = anchor;
      updateBounds(initialX, initialY, width, height);
    } catch (Throwable th) {
      GameHelper.logDebug("tC_", th.getMessage());
    }
  }
  public final void updateBounds(float x, float y, float width, float height) {
    try{
      setX(x);
      setY(y);
      // The casts truncate, so updateBounds(10f, 5f, 99.9f, 40.6f) stores width 99 and height 40.
      this.width = (int) width;
      this.height = (int) height;
      RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(this.width, this.height);
      this.setLayoutParams(layout);
      this.layout(0, 0, this.width, this.height);
      invalidate();
    }
    catch (Throwable th) {
      GameHelper.logDebug("tC_Ss", th.getMessage());
    }
  }

  @Override
  public final void onMeasure(int widthSpec, int heightSpec) {
    try{
      // The parent's specs are ignored, so the size stored by updateBounds wins over any layout
      // constraint.
      setMeasuredDimension(width, height);
    }
    catch (Throwable th) {
      GameHelper.logDebug("tC_M", th.getMessage());
    }
  }
}
