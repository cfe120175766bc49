// Stand-in for an unknown media3 (BidMachine) DRM license result holder: only the type
// app.dispatch2.MultiArgDispatcher names.
package drm;

public class LicenseResultHolder {
}
