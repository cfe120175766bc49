// Stand-in for an obfuscated kotlin-reflect internal (KotlinClassLookupResult.SyntheticClass): only the instance
// app.dispatch.DispatchLambda reads.
package od;

public final class u_2 {
    public static final u_2 m = new u_2();
}
