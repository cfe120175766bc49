// Stand-in for an obfuscated kotlin-reflect internal (a synthetic-class generator): only the call app.dispatch.DispatchLambda
// (kind 9) makes; adds nothing.
package ie;

import java.util.List;

public class a_2 {
    public void c(Object context, Object owner, Object name, List result) {
    }
}
