// Stand-in for an obfuscated Appodeal regulator holder: only the lazy list a of (section, key prefix) pairs that
// app.dispatch.DispatchLambda (kind 4) reads; empty.
package com.appodeal.ads.regulator.shared;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class d_2 {
    public static final Lazy a = LazyKt.lazyOf(new Pair[0]);
}
