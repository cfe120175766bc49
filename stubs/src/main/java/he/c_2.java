// Stand-in for an obfuscated kotlin-reflect internal (DescriptorUtils): only classId f(descriptor) that app.dispatch.DispatchLambda
// calls; knows no class ids (null).
package he;

public final class c_2 {
    public static ae.b_2 f(Object descriptor) {
        return null;
    }
}
