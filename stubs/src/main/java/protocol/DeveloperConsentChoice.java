// Stand-in for a Unity Ads gateway protobuf enum: only the constants app.compat.EnumLookup returns.
package protocol;

import com.google.protobuf.y3_2;

public enum DeveloperConsentChoice implements y3_2 {
    DEVELOPER_CONSENT_CHOICE_UNSPECIFIED,
    DEVELOPER_CONSENT_CHOICE_TRUE,
    DEVELOPER_CONSENT_CHOICE_FALSE;
}
