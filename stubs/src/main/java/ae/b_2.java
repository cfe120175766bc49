// Stand-in for an obfuscated kotlin-reflect internal (ClassId): only what app.dispatch.DispatchLambda calls; d() returns
// a nested id, k() (isLocal) and c (isNestedClass) are false.
package ae;

public final class b_2 {
    public final Object packageFqName;
    public final Object relativeName;
    public boolean c;

    public b_2(Object packageFqName, Object relativeName) {
        this.packageFqName = packageFqName;
        this.relativeName = relativeName;
    }

    public b_2 d(f_2 name) {
        return new b_2(packageFqName, name);
    }

    public boolean k() {
        return false;
    }
}
