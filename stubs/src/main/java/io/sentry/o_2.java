// Stand-in for an obfuscated Sentry internal (o_2): only the item h and the list i it is added to, which
// com.vungle.ads.DispatchingListener uses.
package io.sentry;

import java.util.ArrayList;
import java.util.List;

public class o_2 {
    public Object h;
    public final List<Object> i = new ArrayList<>();
}
