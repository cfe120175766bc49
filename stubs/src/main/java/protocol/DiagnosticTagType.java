// Stand-in for a Unity Ads gateway protobuf enum: only the constants app.compat.EnumLookup returns.
package protocol;

import com.google.protobuf.y3_2;

public enum DiagnosticTagType implements y3_2 {
    DIAGNOSTIC_TAG_TYPE_UNSPECIFIED,
    DIAGNOSTIC_TAG_TYPE_CUSTOM;
}
