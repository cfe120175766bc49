// Stand-in for an obfuscated kotlin-reflect internal (LazyJavaPackageScope.FindClassRequest): only the fields
// app.dispatch.DispatchLambda (kind 10) reads: a = name, b = the Java class, if known.
package od;

public final class r {
    public Object a;
    public Object b;
}
