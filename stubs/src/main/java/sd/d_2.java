// Stand-in for an obfuscated kotlin-reflect internal (JavaTypeQualifiers): only the NONE instance e that app.dispatch.DispatchLambda
// (kind 11) falls back to.
package sd;

public class d_2 {
    public static final d_2 e = new d_2();
}
