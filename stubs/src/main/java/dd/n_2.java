// Stand-in for an obfuscated kotlin-reflect internal: only the field app.dispatch.DispatchLambda (kind 12) reads.
package dd;

public final class n_2 {
    public static Object c;
}
