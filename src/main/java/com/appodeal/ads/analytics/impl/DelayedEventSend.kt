package com.appodeal.ads.analytics.impl

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs sendEvent with unchanged arguments, giving up after 20000 ms.
 */
internal suspend fun delayedEventSend(
    owner: SdkAnalyticsImpl,
    eventName: String,
    extraParams: Map<String, Any?>
) {
    withTimeoutOrNull(20000L) { sendEvent(owner, eventName, extraParams) }
}
