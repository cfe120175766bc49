// Stand-in for a Unity Ads gateway protobuf enum (which one is unknown): only forNumber and UNRECOGNIZED that
// app.compat.EnumLookup uses; knows no numbers (null).
package protocol;

public enum RepeatedEnum {
    UNRECOGNIZED;

    public static RepeatedEnum forNumber(int number) {
        return null;
    }
}
