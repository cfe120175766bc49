// Stand-in for Sentry NDK's NativeModuleListLoader (not in io.sentry:sentry-android-ndk 8.64.0 under this name):
// only the type app.sdk.bridge.SdkBootstrap names.
package io.sentry.android.ndk;

public class NativeModuleListLoader {
}
