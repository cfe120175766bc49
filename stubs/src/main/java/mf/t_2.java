// Stand-in for an obfuscated kotlinx.serialization parametrized serializer cache (chosen by kind): only the
// constructor that serialization.WrapperFactories calls; it caches nothing.
package mf;

public final class t_2 {
    public final Object compute;
    public final int kind;

    public t_2(Object compute, int kind) {
        this.compute = compute;
        this.kind = kind;
    }
}
