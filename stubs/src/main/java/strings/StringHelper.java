// Stand-in for a renamed Kotlin helper (Intrinsics.stringPlus): only the concat that
// com.vungle.ads.InvalidWaterfallPlacementError and PlacementTypeMismatchError call.
package strings;

public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(final String first, final String second) {
        return first + second;
    }
}
