// Stand-in for Sentry's Baggage (c_2): only what app.expression.BindingCallbacks uses: the constructor, the mutable flag c,
// d(key, value) and the user segment of a user (null); keeps the values in a map.
package io.sentry;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    public final Map<String, String> values = new HashMap<>();
    public boolean c = true;

    public c_2(ILogger logger) {
    }

    public void d(String key, String value) {
        values.put(key, value);
    }

    public static String c(io.sentry.protocol.d0_2 user) {
        return null;
    }
}
