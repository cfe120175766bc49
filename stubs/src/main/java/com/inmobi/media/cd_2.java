// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.ByteArgDispatcher (mode 0) calls; does nothing.
package com.inmobi.media;

public class cd_2 {

    public static void a(cd_2 target, byte value) {
    }
}
