// Stand-in for an obfuscated kotlin-reflect internal (a JVM annotation name holder): only the field t that
// app.dispatch.DispatchLambda (kind 12) reads.
package zc;

public final class o_2 {
    public static final Object t = new Object();
}
