// Stand-in for an obfuscated kotlin-reflect internal (a type utility): only G(type) that app.dispatch.DispatchLambda (kind 12)
// calls; says false.
package zc;

public final class k_2 {
    public static boolean G(re.a0_2 type) {
        return false;
    }
}
