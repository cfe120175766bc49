// Stand-in for an obfuscated kotlin-reflect StorageManager: only the type resolution.ResolverContext names.
package qe;

public interface u_2 {
}
