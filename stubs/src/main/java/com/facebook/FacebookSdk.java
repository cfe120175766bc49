// Stand-in for the Facebook SDK's FacebookSdk: only getApplicationContext() that app.sdk.bridge.SdkBootstrap calls;
// the context is whatever was set (null until then).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static Context applicationContext;

    public static Context getApplicationContext() {
        // The real SDK throws before it is initialized.
        return applicationContext;
    }
}
