// Stand-in for an obfuscated kotlin-reflect internal (a Java source element factory): only f that app.dispatch.DispatchLambda
// calls; gives no source (null).
package p3;

public class f_2 {
    public Object f(Object javaElement) {
        return null;
    }
}
