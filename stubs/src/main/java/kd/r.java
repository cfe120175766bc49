// Stand-in for an obfuscated kotlin-reflect internal (JavaClassFinder.Request): only the constructor app.dispatch.DispatchLambda calls
// (class id, outer class, default-argument mask).
package kd;

public final class r {
    public final Object classId;
    public final Object outerClass;

    public r(Object classId, Object outerClass, int mask) {
        this.classId = classId;
        this.outerClass = outerClass;
    }
}
