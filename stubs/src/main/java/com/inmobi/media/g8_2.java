// Stand-in for an obfuscated InMobi SDK class: only the nested type a_2 that app.dispatch2.AnimationUpdateDispatcher
// names.
package com.inmobi.media;

public class g8_2 {

    public static class a_2 {
    }
}
