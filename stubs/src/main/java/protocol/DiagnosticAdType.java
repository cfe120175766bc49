// Stand-in for a Unity Ads gateway protobuf enum: only the constants app.compat.EnumLookup returns.
package protocol;

import com.google.protobuf.y3_2;

public enum DiagnosticAdType implements y3_2 {
    DIAGNOSTIC_AD_TYPE_UNSPECIFIED,
    DIAGNOSTIC_AD_TYPE_FULLSCREEN,
    DIAGNOSTIC_AD_TYPE_BANNER;
}
