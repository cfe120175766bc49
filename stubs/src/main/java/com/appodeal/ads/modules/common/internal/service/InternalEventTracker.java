// Stand-in for the Appodeal SDK's InternalEventTracker: only the flag com.appodeal.ads.analytics.impl.SdkAnalyticsImpl
// reads.
package com.appodeal.ads.modules.common.internal.service;

public interface InternalEventTracker {
    boolean isInternalEventTrackingEnabled();
}
