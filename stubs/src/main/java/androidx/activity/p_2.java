// Stand-in for androidx.activity's obfuscated API 33 back callback (the OnBackInvokedCallback that
// OnBackPressedDispatcher registers): only what app.task.CompatApi.registerActivityBackCallback needs; does nothing
// on back.
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class p_2 implements OnBackInvokedCallback {

    /**
     * OnBackPressedDispatcher's own callback runs onBackPressed here; this one ignores the back
     * event.
     */
    @Override
    public void onBackInvoked() {
    }
}
