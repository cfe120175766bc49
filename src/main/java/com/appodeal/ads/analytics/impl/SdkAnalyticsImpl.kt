/*
 * Turns SDK analytics events into flat name-and-parameter maps and hands them to registered
 * services on a background coroutine scope. Typed events go through eventLog, which waits for the
 * first service to be registered. It keeps only services that are internal event trackers with
 * tracking enabled, then merges mapped general parameters with per-event parameters. Raw
 * name-and-map events skip that filtering and reach every registered service. Both paths suspend
 * until a service exists: raw events wait indefinitely, while typed events wait up to 20 seconds.
 */
package com.appodeal.ads.analytics.impl

import com.appodeal.ads.analytics.SdkAnalytics
import com.appodeal.ads.analytics.models.AdImpressionEvent
import com.appodeal.ads.analytics.models.AdUnitsEvent
import com.appodeal.ads.analytics.models.AppEvent
import com.appodeal.ads.analytics.models.Event
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.analytics.models.MediationEvent
import com.appodeal.ads.analytics.models.PublicApiEvent
import com.appodeal.ads.analytics.models.SdkInternalEvent
import com.appodeal.ads.analytics.models.WaterfallResult
import com.appodeal.ads.modules.common.internal.service.InternalEventTracker
import com.appodeal.ads.modules.common.internal.service.Service
import common.adTypeCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import mapping.GeneralParamsMapper

internal class SdkAnalyticsImpl : SdkAnalytics {

    /**
     * Every log call launches its own coroutine on this scope, so callers return at once and
     * events may reach services in a different order than they were logged.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * An empty set means no services are ready yet, and both log paths suspend on it. Being a set,
     * re-adding an equal service does not register it twice.
     */
    val servicesState = MutableStateFlow(emptySet<Service<*>>())
    /**
     * Read once per typed event when that event is processed, so replacing it affects only later
     * events. The default yields no general parameters.
     */
    var generalParamsProvider: () -> GeneralParams? = { null }

    override fun log(event: Event) {
        scope.launch {
            // The timeout covers the wait for a service as well as the dispatch. If no service is
            // registered within 20000 ms, the typed event is dropped without notice.
            withTimeoutOrNull(20000L) {
                eventLog(event)
            }
        }
    }

    override fun log(eventName: String, params: Map<String, Any?>) {
        scope.launch {
            // Unlike typed events, this path has no timeout and no tracker filter, so it reaches
            // every service in the first non-empty snapshot.
            val services = servicesState.first { it.isNotEmpty() }
            dispatchToServices(services, eventName, params)
        }
    }

    override fun addServices(vararg service: Service<*>): SdkAnalytics = apply {
        // update retries on contention, so concurrent calls do not lose each other's services. The
        // first non-empty value releases every coroutine waiting in first.
        servicesState.update { it + service.asList() }
    }

    override fun setGeneralParamsProvider(params: () -> GeneralParams?): SdkAnalytics = apply {
        generalParamsProvider = params
    }

    private suspend fun eventLog(event: Event) {
        // The filter sees the set as it was when it first became non-empty, so services added
        // afterwards miss this event. If no service is an enabled InternalEventTracker, the result
        // is empty and nothing is sent.
        val internalTrackingServices = servicesState.first { it.isNotEmpty() }
            .filterIsInstance<InternalEventTracker>()
            .filter { it.isInternalEventTrackingEnabled }
            .map { it as Service<*> }
            .toSet()
        val eventName = event.name
        // A null provider result becomes an empty map, so the event still goes out with only its
        // own parameters.
        val generalParams = generalParamsProvider()
            ?.let { GeneralParamsMapper.toMap(it) }
            .orEmpty()
        // Event parameters come second in the merge, so on a shared key they replace the general
        // value.
        val eventParams = eventParams(event).orEmpty()

        dispatchToServices(internalTrackingServices, eventName, generalParams + eventParams)
    }

    fun dispatchToServices(
        services: Set<Service<*>>,
        eventName: String,
        params: Map<String, Any?>,
    ) {
        // Only String values are cut to their first 100 characters. For example, a 150-character
        // adunit_name arrives with 100 characters, while numbers, booleans and nulls pass through
        // unchanged.
        val filteredParams = params.mapValues { if (it.value is String) (it.value as String).take(100) else it.value }
        services.forEach { it.logEvent(eventName, filteredParams) }
    }

    /**
     * AppEvent yields null, so its name is sent with the general parameters alone.
     */
    private fun eventParams(event: Event): Map<String, Any?>? = when (event) {
        is PublicApiEvent -> publicApiParams(event)
        is AppEvent -> null
        is MediationEvent -> mediationParams(event)
        is AdUnitsEvent -> adUnitsParams(event)
        is AdImpressionEvent -> adImpressionParams(event)
        is SdkInternalEvent -> sdkInternalParams(event)
    }

    private fun publicApiParams(event: PublicApiEvent): Map<String, Any?>? = when (event) {
        // Initialization carries no ad type or result, so it too sends only general parameters.
        PublicApiEvent.SdkApiInitialized -> null
        is PublicApiEvent.SdkApiCache -> mapOf(
            "ad_type" to adTypeCode(event.adType)
        )
        is PublicApiEvent.SdkApiCanShow -> mapOf(
            "ad_type" to adTypeCode(event.adType),
            "result" to event.result.code
        )
        is PublicApiEvent.SdkApiHide -> mapOf(
            "ad_type" to adTypeCode(event.adType)
        )
        is PublicApiEvent.SdkApiShow -> mapOf(
            "ad_type" to adTypeCode(event.adType),
            "result" to event.result.code
        )
        is PublicApiEvent.SdkApiIsLoaded -> mapOf(
            "ad_type" to adTypeCode(event.adType),
            "result" to if (event.isLoaded) "TRUE" else "FALSE"
        )
    }

    /**
     * Finish, Cancel and RoundFinish append the waterfall outcome, and only the round events add
     * waterfall_type.
     */
    private fun mediationParams(event: MediationEvent): Map<String, Any?> = when (event) {
        is MediationEvent.WaterfallStart -> mapOf(
            "ad_type" to adTypeCode(event.adType),
            "impid" to event.impressionId,
            "main_id" to event.mainId
        )
        is MediationEvent.WaterfallFinish -> mapOf(
            "ad_type" to adTypeCode(event.adType),
            "impid" to event.impressionId,
            "main_id" to event.mainId,
        ) + waterfallResultParams(event.result)
        is MediationEvent.WaterfallCancel -> mapOf(
            "ad_type" to adTypeCode(event.adType),
            "impid" to event.impressionId,
            "main_id" to event.mainId,
        ) + waterfallResultParams(event.result)
        is MediationEvent.WaterfallRoundStart -> mapOf(
            "waterfall_type" to event.waterfallType.code,
            "ad_type" to adTypeCode(event.adType),
            "impid" to event.impressionId,
            "main_id" to event.mainId,
        )
        is MediationEvent.WaterfallRoundFinish -> mapOf(
            "waterfall_type" to event.waterfallType.code,
            "ad_type" to adTypeCode(event.adType),
            "impid" to event.impressionId,
            "main_id" to event.mainId,
        ) + waterfallResultParams(event.result)
    }

    /**
     * Loaded gives result TRUE with its ecpm, and NoFill gives result FALSE with no ecpm.
     */
    private fun waterfallResultParams(result: WaterfallResult): Map<String, Any?> = when (result) {
        is WaterfallResult.Loaded -> mapOf(
            "result" to "TRUE",
            "ecpm" to result.ecpm,
        )
        // Any other result adds no keys, so the finished event carries no result field at all.
        WaterfallResult.NoFill -> mapOf(
            "result" to "FALSE"
        )
        else -> emptyMap()
    }

    private fun adUnitsParams(event: AdUnitsEvent): Map<String, Any?> {
        // These eight fields are shared by every ad unit event; only the block below depends on
        // the subtype.
        val baseParams = event.adUnitParams.let {
            mapOf(
                "waterfall_type" to it.waterfallType.code,
                "ad_type" to adTypeCode(it.adType),
                "impid" to it.impressionId,
                "main_id" to it.mainId,
                "adunit_id" to it.adUnitId,
                "adunit_name" to it.adUnitName,
                "ecpm" to it.ecpm,
                "network" to it.adNetwork
            )
        }
        // Start and Expired add nothing. Revenue may put a null precision into the map, and that
        // key is still sent with a null value.
        val paramsByType: Map<String, Any?> = when (event) {
            is AdUnitsEvent.AdUnitStart,
            is AdUnitsEvent.AdUnitExpired -> emptyMap()
            is AdUnitsEvent.AdUnitFinish -> mapOf("result" to event.result.code)
            is AdUnitsEvent.AdUnitRevenue -> mapOf(
                "revenue" to event.revenue,
                "precision" to event.precision?.code,
                "currency" to event.currency,
                "demand_source" to event.demandSource
            )
        }
        // The subtype keys do not overlap the base keys, so the merge only adds entries.
        return baseParams + paramsByType
    }

    private fun adImpressionParams(event: AdImpressionEvent): Map<String, Any?> {
        // These fields are common to every impression event, and placement_id appears only here,
        // not on ad unit events.
        val baseParams = event.adImpressionParams.let {
            mapOf(
                "ad_type" to adTypeCode(it.adType),
                "impid" to it.impressionId,
                "main_id" to it.mainId,
                "placement_id" to it.placementId,
                "network" to it.adNetwork,
                "adunit_id" to it.adUnitId,
                "adunit_name" to it.adUnitName,
                "ecpm" to it.ecpm,
            )
        }
        // Only AdShowFailed adds fields, namely the network error and the SDK error. Shown,
        // clicked, closed, render and rewarded events send the base fields alone.
        val paramsByType: Map<String, Any?> = when (event) {
            is AdImpressionEvent.AdShown,
            is AdImpressionEvent.AdClicked,
            is AdImpressionEvent.AdClosed,
            is AdImpressionEvent.AdViewRender,
            is AdImpressionEvent.AdRewarded -> emptyMap()
            is AdImpressionEvent.AdShowFailed -> mapOf(
                "network_error" to event.networkError,
                "appodeal_sdk_error" to event.appodealSdkError
            )
        }
        return baseParams + paramsByType
    }

    /**
     * Request outcomes are sent as the strings TRUE or FALSE, matching the other result fields.
     * Cmp has no result key, and only Get and PostBid carry an ad type.
     */
    private fun sdkInternalParams(event: SdkInternalEvent): Map<String, Any?> = when (event) {
        is SdkInternalEvent.SdkInternalCmp -> mapOf(
            "timestamp_start" to event.timestampStartMs,
            "timestamp_finish" to event.timestampFinishMs
        )
        is SdkInternalEvent.SdkInternalConfig -> mapOf(
            "timestamp_start" to event.timestampStartMs,
            "timestamp_finish" to event.timestampFinishMs,
            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE"
        )
        is SdkInternalEvent.SdkInternalInit -> mapOf(
            "timestamp_start" to event.timestampStartMs,
            "timestamp_finish" to event.timestampFinishMs,
            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE"
        )
        is SdkInternalEvent.SdkInternalGet -> mapOf(
            "ad_type" to adTypeCode(event.adType),
            "timestamp_start" to event.timestampStartMs,
            "timestamp_finish" to event.timestampFinishMs,
            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE"
        )
        is SdkInternalEvent.SdkInternalPostBid -> mapOf(
            "ad_type" to adTypeCode(event.adType),
            "timestamp_start" to event.timestampStartMs,
            "timestamp_finish" to event.timestampFinishMs,
            "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE"
        )
    }
}
