// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.ByteArgDispatcher (other modes) calls;
// does nothing.
package com.inmobi.media;

public class l0_2$c {

    public static void a(l0_2 target, byte value) {
    }
}
