// Stand-in for an obfuscated InMobi SDK class: only what app.dispatch2.MapDispatcher calls; does nothing.
package com.inmobi.media;

import java.util.HashMap;

public class dd_2 {

    public static void b(HashMap map) {
    }

    public static void a(HashMap map) {
    }
}
