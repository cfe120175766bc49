// Stand-in for the InMobi SDK's InMobiSdk: only the obfuscated start-up step b() that
// app.dispatch2.StartupTaskDispatcher (mode 3) calls; does nothing.
package com.inmobi.sdk;

public final class InMobiSdk {

    public static void b() {
    }
}
