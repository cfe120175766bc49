// Stand-in for an unidentified SDK storage's defaults (StorageDefaults here): only the constructor io.sentry.a3 calls.
package storage;

public class StorageDefaults {
    public final int kind;

    public StorageDefaults(final int kind) {
        this.kind = kind;
    }
}
