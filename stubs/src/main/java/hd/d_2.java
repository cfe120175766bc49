// Stand-in for an obfuscated kotlin-reflect internal (ReflectKotlinClassFinder): only the two lookups app.dispatch.DispatchLambda
// (kind 10) makes; finds nothing (null).
package hd;

public class d_2 {
    public Object a(Object javaFqName) {
        return null;
    }

    public Object b(Object classId, Object metadataVersion) {
        return null;
    }
}
