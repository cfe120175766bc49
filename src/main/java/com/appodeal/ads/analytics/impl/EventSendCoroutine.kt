package com.appodeal.ads.analytics.impl

import bc.n0_2

import fg.a_2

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
    val services = a_2.x(owner.servicesState) { collectStartedServices() }
    // Merge the general params, if any, with the extra params.
    val eventParams = n0_2.k(
        owner.generalParamsProvider
            .invoke()
            ?.let { GeneralParamsMapper.toMap(it) }
            ?: n0_2.e(),
        extraParams
    )
    // Dispatch the event to the collected services.
    owner.dispatchToServices(services, eventName, eventParams)
}
