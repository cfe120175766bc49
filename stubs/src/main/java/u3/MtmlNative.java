// Stand-in for the Facebook SDK's on-device model runner (ModelManager.predict): only what
// app.sdk.bridge.SdkBootstrap calls; there is no model, so no prediction (null).
package u3;

public final class MtmlNative {
    public static String[] process(FeatureType task, float[][] denses, String[] texts) {
        return null;
    }
}
