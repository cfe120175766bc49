// Stand-in for the Appodeal SDK's Service (a connected analytics/attribution service): only logEvent, which
// com.appodeal.ads.analytics.impl.SdkAnalyticsImpl calls.
package com.appodeal.ads.modules.common.internal.service;

import java.util.Map;

public interface Service<O> {
    void logEvent(String eventName, Map<String, Object> params);
}
