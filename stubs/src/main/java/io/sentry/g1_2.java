// Stand-in for an obfuscated Sentry JSON reader (g1_2): only the three reads app.expression.BindingCallbacks tries in turn;
// each reads nothing (null).
package io.sentry;

public class g1_2 {

    public Object v() {
        return null;
    }

    public Object s() {
        return null;
    }

    public Object G() {
        return null;
    }
}
