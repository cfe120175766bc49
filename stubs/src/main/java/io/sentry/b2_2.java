// Stand-in for an obfuscated Sentry interface (the scope callback, b2_2): only the callback
// com.vungle.ads.DispatchingListener implements.
package io.sentry;

public interface b2_2 {
    void c(m0_2 scope);
}
