// Stand-in for an obfuscated Appodeal consent cache: only the IAB preferences b that app.dispatch.DispatchLambda
// (kind 7) reads.
package com.appodeal.consent.cache;

import android.content.SharedPreferences;

public class f_2 {
    public SharedPreferences b;
}
