// Stand-in for Sentry Android's AndroidEnvelopeCache (a_2): only the static k that app.expression.BindingCallbacks reads.
package io.sentry.android.core.cache;

public class a_2 extends io.sentry.cache.c_2 {
    public static int k;
}
