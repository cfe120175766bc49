// Stand-in for a Unity Ads gateway protobuf enum: only the constants app.compat.EnumLookup returns.
package protocol;

import com.google.protobuf.y3_2;

public enum AdFormat implements y3_2 {
    AD_FORMAT_UNSPECIFIED,
    AD_FORMAT_INTERSTITIAL,
    AD_FORMAT_REWARDED,
    AD_FORMAT_BANNER;
}
