// Stand-in for an obfuscated Appodeal SDK class (a2_2): only c(), the mediation token io.sentry.a3 returns (empty).
package com.appodeal.ads;

import org.json.JSONObject;

public final class a2_2 {

    private a2_2() {
    }

    public static JSONObject c() {
        return new JSONObject();
    }
}
