// Stand-in for Sentry's ITransaction (r0_2): only getName() that app.expression.BindingCallbacks calls.
package io.sentry;

public interface r0_2 {
    String getName();
}
