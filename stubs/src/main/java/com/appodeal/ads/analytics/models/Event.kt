// Stand-in for the Appodeal SDK's analytics events (Event and its six kinds, with WaterfallType, WaterfallResult and
// the ad-unit and impression parameters): only what com.appodeal.ads.analytics.impl.SdkAnalyticsImpl and
// com.appodeal.ads.analytics.helper.AdUnitEventFactory build and read.
package com.appodeal.ads.analytics.models

sealed interface Event {
    val name: String
}

class AppEvent(override val name: String) : Event

sealed class PublicApiEvent(override val name: String) : Event {
    enum class Result(val code: String) { SUCCESS("TRUE"), FAIL("FALSE") }

    object SdkApiInitialized : PublicApiEvent("sdk_api_initialized")
    class SdkApiCache(val adType: Int) : PublicApiEvent("sdk_api_cache")
    class SdkApiCanShow(val adType: Int, val result: Result) : PublicApiEvent("sdk_api_can_show")
    class SdkApiHide(val adType: Int) : PublicApiEvent("sdk_api_hide")
    class SdkApiShow(val adType: Int, val result: Result) : PublicApiEvent("sdk_api_show")
    class SdkApiIsLoaded(val adType: Int, val isLoaded: Boolean) : PublicApiEvent("sdk_api_is_loaded")
}

sealed class WaterfallType(val code: String) {
    object Precache : WaterfallType("precache")
    object Main : WaterfallType("main")
    class PostBid(val position: Int) : WaterfallType("postbid_$position")
}

sealed class WaterfallResult {
    class Loaded(val ecpm: Double) : WaterfallResult()
    object NoFill : WaterfallResult()
}

sealed class MediationEvent(override val name: String) : Event {
    abstract val adType: Int
    abstract val impressionId: String?
    abstract val mainId: String?

    class WaterfallStart(override val adType: Int, override val impressionId: String?, override val mainId: String?) :
        MediationEvent("waterfall_start")

    class WaterfallFinish(override val adType: Int, override val impressionId: String?, override val mainId: String?,
                          val result: WaterfallResult) : MediationEvent("waterfall_finish")

    class WaterfallCancel(override val adType: Int, override val impressionId: String?, override val mainId: String?,
                          val result: WaterfallResult) : MediationEvent("waterfall_cancel")

    class WaterfallRoundStart(val waterfallType: WaterfallType, override val adType: Int,
                              override val impressionId: String?, override val mainId: String?) :
        MediationEvent("waterfall_round_start")

    class WaterfallRoundFinish(val waterfallType: WaterfallType, override val adType: Int,
                               override val impressionId: String?, override val mainId: String?,
                               val result: WaterfallResult) : MediationEvent("waterfall_round_finish")
}

class GeneralAdUnitParams(
    val waterfallType: WaterfallType,
    val adType: Int,
    val mainId: String,
    val impressionId: String?,
    val adNetwork: String?,
    val adUnitId: String?,
    val adUnitName: String,
    val ecpm: Double,
)

sealed class AdUnitsEvent(override val name: String, val adUnitParams: GeneralAdUnitParams) : Event {
    class AdUnitStart(params: GeneralAdUnitParams) : AdUnitsEvent("ad_unit_start", params)
    class AdUnitExpired(params: GeneralAdUnitParams) : AdUnitsEvent("ad_unit_expired", params)

    class AdUnitFinish(params: GeneralAdUnitParams, val result: Result) : AdUnitsEvent("ad_unit_finish", params) {
        enum class Result(val code: String) {
            SUCCESSFUL("SUCCESSFUL"), NOFILL("NOFILL"), TIMEOUTREACHED("TIMEOUTREACHED"), EXCEPTION("EXCEPTION"),
            UNDEFINEDADAPTER("UNDEFINEDADAPTER"), INCORRECTADUNIT("INCORRECTADUNIT"), INVALIDASSETS("INVALIDASSETS"),
            UNRECOGNIZED("UNRECOGNIZED"), CANCELED("CANCELED"), INCORRECTCREATIVE("INCORRECTCREATIVE")
        }
    }

    class AdUnitRevenue(params: GeneralAdUnitParams, val revenue: Double, val precision: Precision,
                        val demandSource: String, val currency: String = "USD") :
        AdUnitsEvent("ad_unit_revenue", params) {
        enum class Precision(val code: String) {
            EXACT("exact"), PUBLISHER_DEFINED("publisher_defined"), ESTIMATED("estimated"), UNDEFINED("undefined")
        }
    }
}

class AdImpressionParams(
    val adType: Int,
    val impressionId: String?,
    val mainId: String?,
    val placementId: String?,
    val adNetwork: String?,
    val adUnitId: String?,
    val adUnitName: String?,
    val ecpm: Double,
)

sealed class AdImpressionEvent(override val name: String, val adImpressionParams: AdImpressionParams) : Event {
    class AdShown(params: AdImpressionParams) : AdImpressionEvent("ad_shown", params)
    class AdClicked(params: AdImpressionParams) : AdImpressionEvent("ad_clicked", params)
    class AdClosed(params: AdImpressionParams) : AdImpressionEvent("ad_closed", params)
    class AdViewRender(params: AdImpressionParams) : AdImpressionEvent("ad_view_render", params)
    class AdRewarded(params: AdImpressionParams) : AdImpressionEvent("ad_rewarded", params)
    class AdShowFailed(params: AdImpressionParams, val networkError: String?, val appodealSdkError: String?) :
        AdImpressionEvent("ad_show_failed", params)
}

sealed class SdkInternalEvent(override val name: String) : Event {
    abstract val timestampStartMs: Long
    abstract val timestampFinishMs: Long

    class SdkInternalCmp(override val timestampStartMs: Long, override val timestampFinishMs: Long) :
        SdkInternalEvent("sdk_internal_cmp")

    class SdkInternalConfig(override val timestampStartMs: Long, override val timestampFinishMs: Long,
                            val isRequestSuccessful: Boolean) : SdkInternalEvent("sdk_internal_config")

    class SdkInternalInit(override val timestampStartMs: Long, override val timestampFinishMs: Long,
                          val isRequestSuccessful: Boolean) : SdkInternalEvent("sdk_internal_init")

    class SdkInternalGet(val adType: Int, override val timestampStartMs: Long, override val timestampFinishMs: Long,
                         val isRequestSuccessful: Boolean) : SdkInternalEvent("sdk_internal_get")

    class SdkInternalPostBid(val adType: Int, override val timestampStartMs: Long, override val timestampFinishMs: Long,
                             val isRequestSuccessful: Boolean) : SdkInternalEvent("sdk_internal_postbid")
}
