// Stand-in for an obfuscated kotlin-reflect internal (a lazy value of a storage manager): only the constructor
// app.dispatch.DispatchLambda calls.
package qe;

public class k_2 implements r {
    public final p_2 storageManager;
    public final Object computation;

    public k_2(p_2 storageManager, Object computation) {
        this.storageManager = storageManager;
        this.computation = computation;
    }
}
