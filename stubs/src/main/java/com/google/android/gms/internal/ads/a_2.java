// Stand-in for a Google Mobile Ads SDK internal helper (an inlined ContextCompat.startForegroundService):
// only what the game calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public final class a_2 {
    private a_2() {
    }

    public static void w(final Context context, final Intent intent) {
        context.startForegroundService(intent);
    }
}
