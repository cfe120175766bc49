// Stand-in for an obfuscated Appodeal SDK class (d4_2): only the test-mode flag c that io.sentry.a3 reads.
package com.appodeal.ads;

public final class d4_2 {
    public static volatile boolean c;

    private d4_2() {
    }
}
