// Stand-in for an obfuscated kotlin-reflect internal (DeserializedAnnotations): only the constructor app.dispatch.DispatchLambda
// calls.
package pe;

public final class a_2 {
    public final Object storageManager;
    public final Object compute;

    public a_2(Object storageManager, Object compute) {
        this.storageManager = storageManager;
        this.compute = compute;
    }
}
