// Stand-in for the Fyber (DT Exchange) SDK's obfuscated web-view back callback: only what
// app.task.CompatApi.registerWebBackCallback needs; does nothing on back.
package com.fyber.inneractive.sdk.web;

import android.window.OnBackInvokedCallback;

public final class n_2 implements OnBackInvokedCallback {

    @Override
    public void onBackInvoked() {
    }
}
