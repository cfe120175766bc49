// Stand-in for an unknown SDK start-up interface: only the type app.sdk.bridge.SdkBootstrap implements.
package qe;

public interface StartupHook {
}
