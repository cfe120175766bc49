// Stand-in for Sentry Android's AndroidEnvelopeCache (a_2): only the type that app.expression.BindingCallbacks casts to.
package io.sentry.android.core.cache;

public class a_2 extends io.sentry.cache.c_2 {
}
