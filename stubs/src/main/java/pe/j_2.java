// Stand-in for an obfuscated kotlin-reflect internal (DeserializedClassDescriptor): only the context n whose c() (the storage
// manager) app.dispatch.DispatchLambda reads.
package pe;

public class j_2 {
    public Context n;

    // The deserialization context; c() is its storage manager.
    public static class Context {
        public Object storageManager;

        public Object c() {
            return storageManager;
        }
    }
}
