/*
 * Icon button on an overlay view. The constructor decodes the given resource sampled to cardWidth
 * and places it in a cardWidth square shifted right by one cardWidth. Releasing a touch runs an
 * action picked from the resource id, the host's overlay state and the game mode. The button
 * reaches the host only through GameHelper.hostContext.
 */
package app.menu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;

import app.core.GameHelper;
import app.core.GameView;
import app.core.VoicePanelTask;

import androidx.core.content.ContextCompat;

import app.ui.SettingsView;

public final class IconButton extends BaseOverlayView {

  public Bitmap bitmap;
  public int iconResId;

  public IconButton(Context context, int resId) {
    super(context, null, 0, 0, 0f, 0f);
    this.iconResId = 0;
    this.bitmap = null;
    try {
      iconResId = resId;
      bitmap = GameHelper.decodeSampledResource(getContext().getResources(), resId, GameHelper.cardWidth, GameHelper.cardWidth);
      // With cardWidth 96, bounds becomes (96, 0, 192, 96): a 96-pixel square that starts 96
      // pixels from the left.
      bounds.set(GameHelper.cardWidth, 0, 2 * GameHelper.cardWidth, GameHelper.cardWidth);
    }
    catch (Throwable th) {
      GameHelper.logDebug("tBo_", th.getMessage());
    }
  }

  @Override
  public final boolean performClick() {
    super.performClick();
    return true;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    try {
      if (bitmap != null) {
        canvas.drawBitmap(bitmap, null, bounds, null);
      }
    } catch (Throwable th) {
      GameHelper.logDebug("tBo_D", th.getMessage());
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
      try {
          switch (event.getAction()) {
              // The down event is consumed so that the view also receives the matching up event.
              case MotionEvent.ACTION_DOWN:
                  return true;

              case MotionEvent.ACTION_UP:
                  super.performClick();

                  GameView board = GameHelper.hostContext;
                  // If there is no host, or dismissOverlay returns true, the release ends here and
                  // no icon action runs.
                  if (board == null || board.dismissOverlay()) {
                      return true;
                  }

                  int resId = this.iconResId;
                  // The settings check comes before the game-mode check, so this icon works in any
                  // mode. It opens a SettingsView only when no primary panel exists yet.
                  if (resId == 2131231122) {
                      GameView host = GameHelper.hostContext;
                      try {
                          if (host.primaryPanel == null) {
                              (host.primaryPanel = new SettingsView()).show(true);
                          }
                      } catch (Throwable th) {
                          GameHelper.logDebug("goo", th.getMessage());
                      }
                  } else if (GameHelper.gameMode == 0) {
                      // In game mode 0, every icon except the settings one posts status message
                      // 65, before the voice check below can run.
                      GameHelper.postStatusMessage(65, 1);
                  } else if (resId == 2131231119) {
                      // Both the storage-write and audio-record permissions must be granted. Then
                      // a VoicePanelTask for the host is posted to the main looper; otherwise
                      // status message 67 is posted.
                      if (ContextCompat.checkSelfPermission(GameHelper.hostContext.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                              ContextCompat.checkSelfPermission(GameHelper.hostContext.getContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                          GameView host = GameHelper.hostContext;
                          new Handler(host.getContext().getMainLooper()).post(new VoicePanelTask(host, 1));
                          return true;
                      }
                      GameHelper.postStatusMessage(67, 1);
                  }
                  return true;

              default:
                  return false;
          }
      }
      catch (Throwable th) {
          GameHelper.logDebug("tBo_T", th.getMessage());
      }
      return false;
  }
}
