// Stand-in for an obfuscated Sentry Android class (the gesture listener, f_2): only the type
// com.vungle.ads.DispatchingListener passes on, and the options d and the active transaction g that
// app.expression.BindingCallbacks reads.
package io.sentry.android.core.internal.gestures;

public class f_2 {
    public io.sentry.SentryOptions d;
    public Object g;
}
