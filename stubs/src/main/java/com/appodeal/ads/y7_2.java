// Stand-in for an obfuscated Appodeal SDK class (y7_2): only a(view), the view's visible rectangle, which
// io.sentry.a3 reads.
package com.appodeal.ads;

import android.graphics.Rect;
import android.view.View;

public final class y7_2 {

    private y7_2() {
    }

    public static Rect a(final View view) {
        final Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }
}
