/*
 * Reads the display cutout insets from the window's root insets and turns them into the four edges
 * of the usable rectangle, stored in shared GameHelper fields. Right and bottom are computed from
 * GameHelper.screenWidth and screenHeight, so those must hold the measured size before init runs.
 */
package display;

import android.view.WindowInsets;

import app.core.GameHelper;
import qu.ga.pika.MainActivity;

/**
 * After the screen is measured: the edges of the area the seat labels keep to, inside the display cutout.
 * GameHelper.bonusScore is the left x, lastClickX the right x, lastClickY the top y, moveCount the bottom y.
 */
public final class DisplaySetup {
    private DisplaySetup() {
    }

    public static void init(final MainActivity activity) {
        int left = 0, top = 0, right = 0, bottom = 0;
        final WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // getRootWindowInsets is null while the decor view is not attached, and getDisplayCutout
        // is null on a screen without a cutout; in both cases all four insets stay 0 and the
        // rectangle is the full screen.
        if (insets != null && insets.getDisplayCutout() != null) {
            left = insets.getDisplayCutout().getSafeInsetLeft();
            top = insets.getDisplayCutout().getSafeInsetTop();
            right = insets.getDisplayCutout().getSafeInsetRight();
            bottom = insets.getDisplayCutout().getSafeInsetBottom();
        }
        GameHelper.bonusScore = left;
        GameHelper.lastClickY = top;
        // Right and bottom are edges, not widths: screenWidth 1080 with a right inset of 80 gives
        // 1000.
        GameHelper.lastClickX = GameHelper.screenWidth - right;
        GameHelper.moveCount = GameHelper.screenHeight - bottom;
    }
}
