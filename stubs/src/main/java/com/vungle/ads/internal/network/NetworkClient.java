// Stand-in for the Vungle SDK's NetworkClient: only the constructor com.vungle.ads.NetworkClientFactory calls;
// sends nothing.
package com.vungle.ads.internal.network;

import android.content.Context;

import com.vungle.ads.internal.platform.PlatformInfo;

import requests.RequestService;

public class NetworkClient {
    public final Context context;
    public final PlatformInfo platformInfo;
    public final RequestService requestService;

    public NetworkClient(final Context context, final PlatformInfo platformInfo, final RequestService requestService) {
        this.context = context;
        this.platformInfo = platformInfo;
        this.requestService = requestService;
    }
}
