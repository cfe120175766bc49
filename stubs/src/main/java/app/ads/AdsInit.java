// Stand-in for an ad SDK's outlined API check that the recording code calls before the API 31 recorder:
// nothing to prepare here.
package app.ads;

public final class AdsInit {
    private AdsInit() {
    }

    public static void prepare() {
    }
}
