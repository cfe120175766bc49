// Stand-in for an obfuscated Appodeal AppsFlyer purchase-connector holder: only the flag c that
// app.dispatch.DispatchLambda (kind 5) resets.
package com.appodeal.ads.services.appsflyer.purchasable;

public class d_2 {
    public Flag c = new Flag();

    // A settable state value.
    public static class Flag {
        public Object value;

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
