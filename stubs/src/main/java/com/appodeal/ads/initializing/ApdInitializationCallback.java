// Stand-in for the Appodeal SDK's ApdInitializationCallback: only what the game implements.
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {

    /** errors is empty when every network started. */
    void onInitializationFinished(List errors);
}
