// Stand-in for the Facebook Audience Network SDK's DexLoadErrorReporter: only what
// com.facebook.ads.internal.dynamicloading.DispatchThread (kind 0) calls; adds no device or app fields.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import org.json.JSONObject;

public final class DexLoadErrorReporter {

    public static void a(final Context context, final JSONObject data, final String sessionId) {
    }
}
