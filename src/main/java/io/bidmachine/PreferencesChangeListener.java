/*
 * Forwards each SharedPreferences change, with the preferences and the changed key, to the
 * updateMapper method of its k2_2 owner.
 */
package io.bidmachine;

import android.content.SharedPreferences;

public final class PreferencesChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final k2_2 owner;

    public PreferencesChangeListener(k2_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        owner.updateMapper(prefs, key);
    }
}
