// Stand-in for the Appodeal SDK's ActivityProvider: only the LifecycleCallback type
// com.appodeal.ads.utils.session.SessionManager passes on.
package com.appodeal.ads.modules.common.internal.context;

public interface ActivityProvider {

    interface LifecycleCallback {
    }
}
