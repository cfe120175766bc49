// Stand-in for a Unity Ads gateway protobuf enum: only the constants app.compat.EnumLookup returns.
package protocol;

import com.google.protobuf.y3_2;

public enum OperativeEventErrorType implements y3_2 {
    OPERATIVE_EVENT_ERROR_TYPE_UNSPECIFIED,
    OPERATIVE_EVENT_ERROR_TYPE_TIMEOUT;
}
