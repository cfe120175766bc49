// Stand-in for an obfuscated kotlin-reflect internal (KotlinClassLookupResult.Found): only what app.dispatch.DispatchLambda uses.
package od;

public final class s_2 {
    public final Object m;

    public s_2(Object m) {
        this.m = m;
    }
}
