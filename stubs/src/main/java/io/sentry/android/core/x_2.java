// Stand-in for an obfuscated Sentry Android ANR report (x_2): only a() (its timestamp) that app.expression.BindingCallbacks calls.
package io.sentry.android.core;

public class x_2 {
    public Long timestamp;

    public Long a() {
        return timestamp;
    }
}
