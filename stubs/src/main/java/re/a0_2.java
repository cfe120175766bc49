// Stand-in for an obfuscated kotlin-reflect internal (KotlinType): only getAnnotations() that app.dispatch.DispatchLambda calls.
package re;

public class a0_2 {
    public Object annotations;

    public Object getAnnotations() {
        return annotations;
    }
}
