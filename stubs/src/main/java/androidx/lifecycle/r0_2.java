// Stand-in for an obfuscated holder of two kotlinx.serialization lookup lambdas: only the fields that
// serialization.WrapperFactories reads.
package androidx.lifecycle;

public final class r0_2 {
    public static final Object w = new Object();
    public static final Object x = new Object();
}
