package com.appodeal.ads.analytics.impl

import kotlinx.coroutines.flow.first
import mapping.GeneralParamsMapper

/**
 * General params come from the provider on every call, so each event reflects their state at send
 * time.
 */
internal suspend fun sendEvent(
    owner: SdkAnalyticsImpl,
    eventName: String,
    extraParams: Map<String, Any?>
) {
    val services = owner.servicesState.first { it.isNotEmpty() }
    // Merge the general params, if any, with the extra params.
    val eventParams = (
        owner.generalParamsProvider
            .invoke()
            ?.let { GeneralParamsMapper.toMap(it) }
            ?: emptyMap()
        ) + extraParams
    // Dispatch the event to the collected services.
    owner.dispatchToServices(services, eventName, eventParams)
}
