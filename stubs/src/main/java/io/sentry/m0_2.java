// Stand-in for an obfuscated Sentry interface (the scope, m0_2): only the type com.vungle.ads.DispatchingListener's
// scope callback receives.
package io.sentry;

public interface m0_2 {
}
