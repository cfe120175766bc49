package com.appodeal.ads.analytics.impl

import bf.e2_2

/**
 * Runs sendEvent with unchanged arguments inside e2_2.c, passing 20000L alongside.
 */
internal suspend fun delayedEventSend(
    owner: SdkAnalyticsImpl,
    eventName: String,
    extraParams: Map<String, Any?>
) {
    e2_2.c(20000L) { sendEvent(owner, eventName, extraParams) }
}
