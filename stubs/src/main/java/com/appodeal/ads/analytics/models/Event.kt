// Stand-in for the Appodeal SDK's analytics events (Event and its six kinds, with WaterfallType, WaterfallResult and
// the ad-unit and impression parameters): only what com.appodeal.ads.analytics.impl.SdkAnalyticsImpl and
// com.appodeal.ads.analytics.helper.AdUnitEventFactory build and read.
package com.appodeal.ads.analytics.models

// An event's name and a kind's code are derived from the class (or the enum constant): no SDK strings.
sealed interface Event {
    val name: String get() = javaClass.simpleName
}

class AppEvent : Event

sealed class PublicApiEvent : Event {
    enum class Result { SUCCESS, FAIL; val code: String get() = name }

    object SdkApiInitialized : PublicApiEvent()
    class SdkApiCache(val adType: Int) : PublicApiEvent()
    class SdkApiCanShow(val adType: Int, val result: Result) : PublicApiEvent()
    class SdkApiHide(val adType: Int) : PublicApiEvent()
    class SdkApiShow(val adType: Int, val result: Result) : PublicApiEvent()
    class SdkApiIsLoaded(val adType: Int, val isLoaded: Boolean) : PublicApiEvent()
}

sealed class WaterfallType {
    open val code: String get() = javaClass.simpleName
    object Precache : WaterfallType()
    object Main : WaterfallType()
    class PostBid(val position: Int) : WaterfallType() { override val code get() = super.code + position }
}

sealed class WaterfallResult {
    class Loaded(val ecpm: Double) : WaterfallResult()
    object NoFill : WaterfallResult()
}

sealed class MediationEvent : Event {
    abstract val adType: Int
    abstract val impressionId: String?
    abstract val mainId: String?

    class WaterfallStart(override val adType: Int, override val impressionId: String?, override val mainId: String?) :
        MediationEvent()

    class WaterfallFinish(override val adType: Int, override val impressionId: String?, override val mainId: String?,
                          val result: WaterfallResult) : MediationEvent()

    class WaterfallCancel(override val adType: Int, override val impressionId: String?, override val mainId: String?,
                          val result: WaterfallResult) : MediationEvent()

    class WaterfallRoundStart(val waterfallType: WaterfallType, override val adType: Int,
                              override val impressionId: String?, override val mainId: String?) :
        MediationEvent()

    class WaterfallRoundFinish(val waterfallType: WaterfallType, override val adType: Int,
                               override val impressionId: String?, override val mainId: String?,
                               val result: WaterfallResult) : MediationEvent()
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

sealed class AdUnitsEvent(val adUnitParams: GeneralAdUnitParams) : Event {
    class AdUnitStart(params: GeneralAdUnitParams) : AdUnitsEvent(params)
    class AdUnitExpired(params: GeneralAdUnitParams) : AdUnitsEvent(params)

    class AdUnitFinish(params: GeneralAdUnitParams, val result: Result) : AdUnitsEvent(params) {
        enum class Result {
            SUCCESSFUL, NOFILL, TIMEOUTREACHED, EXCEPTION, UNDEFINEDADAPTER, INCORRECTADUNIT, INVALIDASSETS,
            UNRECOGNIZED, CANCELED, INCORRECTCREATIVE;
            val code: String get() = name
        }
    }

    class AdUnitRevenue(params: GeneralAdUnitParams, val revenue: Double, val precision: Precision,
                        val demandSource: String, val currency: String = "USD") :
        AdUnitsEvent(params) {
        enum class Precision { EXACT, PUBLISHER_DEFINED, ESTIMATED, UNDEFINED; val code: String get() = name }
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

sealed class AdImpressionEvent(val adImpressionParams: AdImpressionParams) : Event {
    class AdShown(params: AdImpressionParams) : AdImpressionEvent(params)
    class AdClicked(params: AdImpressionParams) : AdImpressionEvent(params)
    class AdClosed(params: AdImpressionParams) : AdImpressionEvent(params)
    class AdViewRender(params: AdImpressionParams) : AdImpressionEvent(params)
    class AdRewarded(params: AdImpressionParams) : AdImpressionEvent(params)
    class AdShowFailed(params: AdImpressionParams, val networkError: String?, val appodealSdkError: String?) :
        AdImpressionEvent(params)
}

sealed class SdkInternalEvent : Event {
    abstract val timestampStartMs: Long
    abstract val timestampFinishMs: Long

    class SdkInternalCmp(override val timestampStartMs: Long, override val timestampFinishMs: Long) :
        SdkInternalEvent()

    class SdkInternalConfig(override val timestampStartMs: Long, override val timestampFinishMs: Long,
                            val isRequestSuccessful: Boolean) : SdkInternalEvent()

    class SdkInternalInit(override val timestampStartMs: Long, override val timestampFinishMs: Long,
                          val isRequestSuccessful: Boolean) : SdkInternalEvent()

    class SdkInternalGet(val adType: Int, override val timestampStartMs: Long, override val timestampFinishMs: Long,
                         val isRequestSuccessful: Boolean) : SdkInternalEvent()

    class SdkInternalPostBid(val adType: Int, override val timestampStartMs: Long, override val timestampFinishMs: Long,
                             val isRequestSuccessful: Boolean) : SdkInternalEvent()
}
