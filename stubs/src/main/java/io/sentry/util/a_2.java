// Stand-in for an obfuscated Sentry interface (a consumer, a_2): only the callback com.vungle.ads.DispatchingListener
// implements.
package io.sentry.util;

public interface a_2 {
    void accept(Object value);
}
