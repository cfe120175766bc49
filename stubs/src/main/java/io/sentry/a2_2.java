// Stand-in for an obfuscated Sentry class (the scope, a2_2): only the value d and the callback call e that
// com.vungle.ads.DispatchingListener uses, and the propagation context r, lock n, transaction b, a() (clear the
// transaction) and b(transaction) (set it) that app.expression.BindingCallbacks uses; runs nothing.
package io.sentry;

public class a2_2 implements m0_2 {
    public io.sentry.protocol.d0_2 d;
    public com.appodeal.ads.w2_2 r;
    public final Object n = new Object();
    public Object b;

    public void e(final Object callback) {
    }

    public void a() {
        b = null;
    }

    public void b(final r0_2 transaction) {
        b = transaction;
    }
}
