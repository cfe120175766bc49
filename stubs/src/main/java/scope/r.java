// Stand-in for an obfuscated kotlin-stdlib/kotlinx lambda holder (a Function0 chosen by kind): only what
// serialization.PolymorphicSerializer calls; invoke() makes nothing and returns null.
package scope;

public final class r {
    public final Object owner;
    public final int kind;

    public r(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Object invoke() {
        return null;
    }
}
