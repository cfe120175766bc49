// Stand-in for an obfuscated kotlin-reflect internal (the type qualifiers computed per index): only the map a that
// app.dispatch.DispatchLambda (kind 11) reads.
package sd;

import java.util.Map;

public class t_2 {
    public Map a;
}
