// Stand-in for Google Play services' AppSetIdInfo: only the id com.vungle.ads.internal.platform.AndroidPlatformInfo
// reads.
package com.google.android.gms.appset;

public class AppSetIdInfo {
    private final String id;

    public AppSetIdInfo(final String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
