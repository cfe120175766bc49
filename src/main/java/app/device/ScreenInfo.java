/*
 * Takes a one-time snapshot of the display when constructed: the pixel area from the display
 * metrics and a landscape flag worked out from the configuration orientation and the default
 * display's rotation, with nothing refreshed afterwards.
 */
package app.device;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.io.Serializable;

/**
 * Holds information about the screen: its pixel area and whether it is
 * in a landscape orientation.
 */
public final class ScreenInfo implements Serializable {

  /**
   * The screen area in pixels.
   */
  public int area;

  /**
   * True if the screen is landscape.
   */
  public final boolean landscape;

  public ScreenInfo(Context context) {
    initArea(context);
    // The landscape field is final, so it is assigned here from a returned value, while initArea
    // writes the area field itself.
    landscape = initLandscape(context);
  }

  private void initArea(Context context) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // Width times height in pixels, for example 1080 by 1920 gives 2073600.
    area = displayMetrics.widthPixels * displayMetrics.heightPixels;
  }

  private boolean initLandscape(Context context) {
    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    int rotation = display.getRotation();
    int orientation = context.getResources().getConfiguration().orientation;
    int result;

    switch (orientation) {
      case Configuration.ORIENTATION_PORTRAIT:
        // Rotation only chooses between the normal and reverse variant; whether the result counts
        // as landscape depends on the orientation alone.
        if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
          result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else {
          result = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        break;

      case Configuration.ORIENTATION_LANDSCAPE:
        // For example, landscape with ROTATION_270 becomes REVERSE_LANDSCAPE, so the method
        // returns true.
        if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
          result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
          result = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }

        break;

      default:
        // Any other orientation value is treated as reverse portrait, so landscape ends up false.
        result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }

    return result == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
        result == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
        result == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE ||
        result == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

  }

}
