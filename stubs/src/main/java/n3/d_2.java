// Stand-in for an obfuscated kotlin-reflect internal (the lazy Java annotations factory): only h0 that app.dispatch.DispatchLambda
// calls; gives no annotations (null).
package n3;

public final class d_2 {
    public static Object h0(Object context, Object owner) {
        return null;
    }
}
