// Stand-in for the IAB VAST SDK's load settings: only the type that ad.vast.ScreenSetupThread (mode 0) and
// ad.vast.InitThread pass on.
package ad.vast;

public class VastSettings {
}
