// Stand-in for an obfuscated kotlin-reflect internal (a property descriptor): only getName() that app.dispatch.DispatchLambda
// (kind 8) calls.
package fd;

public class s0_2 {
    public Object name;

    public Object getName() {
        return name;
    }
}
