// Stand-in for an obfuscated kotlin-reflect internal (KotlinClassLookupResult.NotFound): only the instance
// app.dispatch.DispatchLambda reads.
package od;

public final class t_2 {
    public static final t_2 m = new t_2();
}
