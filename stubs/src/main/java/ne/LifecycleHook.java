// Stand-in for an unknown SDK lifecycle interface: only the two callbacks app.sdk.bridge.SdkBootstrap overrides.
package ne;

public interface LifecycleHook {
    void onStart();

    void onStop();
}
