// Stand-in for an obfuscated kotlinx.serialization serializer cache (ClassValue or map, chosen by kind): only the
// constructor that serialization.WrapperFactories calls; it caches nothing.
package mf;

public final class r {
    public final Object compute;
    public final int kind;

    public r(Object compute, int kind) {
        this.compute = compute;
        this.kind = kind;
    }
}
