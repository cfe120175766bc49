// Stand-in for an obfuscated Appodeal SDK class (the native-ad view checker, g3_2): only the callbacks g and d, the
// flag h and the two checks io.sentry.a3 uses; d(names) is true when no view is missing.
package com.appodeal.ads;

import android.graphics.Rect;
import android.view.View;

import java.util.Collection;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class g3_2 {
    public Function0<Unit> g = () -> Unit.INSTANCE;
    public Function0<Unit> d = () -> Unit.INSTANCE;
    public boolean h;

    public static boolean d(final Collection<String> missingViews) {
        return missingViews.isEmpty();
    }

    public static void b(final Rect visibleRect, final View adView, final Map<View, String> views) {
    }
}
