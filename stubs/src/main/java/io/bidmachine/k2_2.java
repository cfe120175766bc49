// Stand-in for an obfuscated BidMachine SDK class (k2_2, which maps shared preferences): only updateMapper, which
// io.bidmachine.PreferencesChangeListener calls; keeps the last changed key.
package io.bidmachine;

import android.content.SharedPreferences;

public class k2_2 {
    public String lastKey;

    public void updateMapper(final SharedPreferences preferences, final String key) {
        lastKey = key;
    }
}
