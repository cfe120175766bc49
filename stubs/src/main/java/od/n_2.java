// Stand-in for an obfuscated kotlin-reflect internal (a computation lambda chosen by kind): only the constructor
// app.dispatch.DispatchLambda calls.
package od;

public final class n_2 {
    public final Object owner;
    public final int kind;

    public n_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
