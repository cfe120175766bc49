// Stand-in for an obfuscated kotlin-reflect internal (a lazily resolved annotation descriptor): only the call
// app.dispatch.DispatchLambda (kind 12) makes; does nothing.
package md;

public class g_2 implements dd.c_2 {
    public void c() {
    }
}
