// Stand-in for a Unity Ads gateway protobuf enum (which one is unknown): only forNumber that app.compat.EnumLookup calls;
// knows no numbers (null).
package protocol;

import com.google.protobuf.y3_2;

public enum LookupEnum implements y3_2 {
    ;

    public static LookupEnum forNumber(int number) {
        return null;
    }
}
