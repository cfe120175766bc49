// Stand-in for the myTarget SDK's MyTargetManager: only the obfuscated a(Context) that app.task.InitTask (mode 4)
// calls; does nothing.
package com.my.target.common;

import android.content.Context;

public class MyTargetManager {

    public static void a(Context context) {
    }
}
