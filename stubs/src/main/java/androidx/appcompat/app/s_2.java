// Stand-in for an obfuscated androidx.core API-24 helper: only v (LocaleList equals) that
// text.layout.TextLayoutParams calls.
package androidx.appcompat.app;

import android.os.LocaleList;

public final class s_2 {

    public static boolean v(LocaleList a, LocaleList b) {
        return a.equals(b);
    }
}
