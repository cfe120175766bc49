// Stand-in for an obfuscated kotlin-reflect internal (LazyJavaClassDescriptor): only the constructor app.dispatch.DispatchLambda calls.
package od;

public class i_2 implements cd.g_2 {
    public final Object context;
    public final Object containingDeclaration;
    public final Object jClass;

    public i_2(Object context, Object containingDeclaration, Object jClass, Object additionalSupertypeClassDescriptor) {
        this.context = context;
        this.containingDeclaration = containingDeclaration;
        this.jClass = jClass;
    }
}
