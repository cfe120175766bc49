// Stand-in for an obfuscated SDK class: only f() that app.dispatch.DispatchLambda (default kind) calls under a
// lock; does nothing.
package h3;

public class c_2 {
    public void f() {
    }
}
