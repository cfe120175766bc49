// Stand-in for an obfuscated Appodeal-named lambda holder (a computation chosen by kind): only the constructor
// app.dispatch.DispatchLambda calls.
package com.appodeal.ads;

public final class l1_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public l1_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
