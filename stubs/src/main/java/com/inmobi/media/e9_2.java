// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.Action4Dispatcher and AdMetaDispatcher
// calls; does nothing.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class e9_2 {

    public static void D(e9_2 target) {
    }

    public static void z(e9_2 target) {
    }

    public static void C(e9_2 target) {
    }

    public static void B(e9_2 target, AdMetaInfo info) {
    }

    public static void E(e9_2 target, AdMetaInfo info) {
    }
}
