// Stand-in for an obfuscated myTarget SDK class: only a(Context) that app.task.InitTask (other modes) calls; does
// nothing.
package com.my.target;

import android.content.Context;

public class d9_2 {

    public static void a(Context context) {
    }
}
