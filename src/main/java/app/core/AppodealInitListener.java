/*
 * Accepts the Appodeal initialization-finished callback and discards it, error list included,
 * because the body is empty.
 */
package app.core;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.List;

public final class AppodealInitListener implements ApdInitializationCallback {

    @Override // com.appodeal.ads.initializing.ApdInitializationCallback
    public final void onInitializationFinished(List errors) {
    }
}
