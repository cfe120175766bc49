// Stand-in for the InMobi SDK's InMobiUnifiedIdService: only the obfuscated start-up step a() that
// app.dispatch2.StartupTaskDispatcher (mode 4) calls; does nothing.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {

    public static void a() {
    }
}
