// Stand-in for the Facebook SDK's ModelManager.Task: only the constant app.sdk.bridge.SdkBootstrap passes.
package u3;

public enum FeatureType {
    MTML_INTEGRITY_DETECT
}
