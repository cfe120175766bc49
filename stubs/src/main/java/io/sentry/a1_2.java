// Stand-in for an obfuscated Sentry interface (a value reader, a1_2): only the method app.expression.BindingCallbacks
// implements.
package io.sentry;

public interface a1_2 {
    Object a();
}
