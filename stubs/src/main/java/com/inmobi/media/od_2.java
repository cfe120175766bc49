// Stand-in for an obfuscated InMobi SDK class: only e(Context) that app.task.InitTask (mode 3) calls; does
// nothing.
package com.inmobi.media;

import android.content.Context;

public class od_2 {

    public static void e(Context context) {
    }
}
