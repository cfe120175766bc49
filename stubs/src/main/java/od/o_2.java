// Stand-in for an obfuscated kotlin-reflect internal (LazyJavaClassMemberScope): only the members app.dispatch.DispatchLambda
// (kinds 8 and 9) reads; the three lazy name sets are set by whoever makes one, the two lookups find nothing.
package od;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function0;

public class o_2 {
    public Function0 r_2;
    public Function0 s;
    public Function0 t;
    public Object n;
    public Object o;

    public static Collection v(o_2 owner, Object name) {
        return Collections.emptyList();
    }

    public static List w(o_2 owner, Object name) {
        return Collections.emptyList();
    }
}
