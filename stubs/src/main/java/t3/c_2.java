// Stand-in for an obfuscated kotlin-reflect internal (JvmMetadataVersion): only k that app.dispatch.DispatchLambda calls; gives the
// source back.
package t3;

public final class c_2 {
    public static Object k(Object source) {
        return source;
    }
}
