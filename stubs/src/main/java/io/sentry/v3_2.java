// Stand-in for Sentry's SentryTracer (v3_2): only the type app.expression.BindingCallbacks names.
package io.sentry;

public class v3_2 {
}
