// Stand-in for the Vungle SDK's AndroidPlatformInfo: only the constructor com.vungle.ads.PlatformInfoFactory calls
// and the app-set id callback com.vungle.ads.DispatchingListener forwards; keeps the id.
package com.vungle.ads.internal.platform;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdInfo;

import java.util.concurrent.Executor;

public class AndroidPlatformInfo implements PlatformInfo {
    public final Context context;
    public final Executor uaExecutor;
    public String appSetId;

    public AndroidPlatformInfo(final Context context, final Executor uaExecutor) {
        this.context = context;
        this.uaExecutor = uaExecutor;
    }

    public static void onAppSetIdInfo(final AndroidPlatformInfo info, final AppSetIdInfo idInfo) {
        info.appSetId = idInfo == null ? null : idInfo.getId();
    }
}
