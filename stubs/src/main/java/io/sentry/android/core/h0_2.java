// Stand-in for an obfuscated Sentry Android interface: only the type app.sdk.bridge.SdkBootstrap implements.
package io.sentry.android.core;

public interface h0_2 {
}
