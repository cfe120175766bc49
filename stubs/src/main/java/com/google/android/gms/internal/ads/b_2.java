// Stand-in for a Google Mobile Ads SDK internal helper (an inlined API 31 MediaRecorder constructor): only what
// the game calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.media.MediaRecorder;

public final class b_2 {
    private b_2() {
    }

    public static MediaRecorder c(final Context context) {
        return new MediaRecorder(context);
    }
}
