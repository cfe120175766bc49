// Stand-in for an obfuscated kotlinx.coroutines internal (owner release on completion): only the call
// app.dispatch.DispatchLambda (kind 16 and others) makes; does nothing.
package if_;

public final class d_2 {
    public void e(Object owner) {
    }
}
