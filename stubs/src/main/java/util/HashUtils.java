// Stand-in for androidx.core's ObjectsCompat.hash: only what text.layout.TextLayoutParams calls.
package util;

import java.util.Arrays;

public final class HashUtils {

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
