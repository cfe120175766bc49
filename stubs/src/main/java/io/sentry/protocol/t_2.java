// Stand-in for Sentry's SentryId (t_2): only the type app.expression.BindingCallbacks names (its toString is the id).
package io.sentry.protocol;

public class t_2 {
}
