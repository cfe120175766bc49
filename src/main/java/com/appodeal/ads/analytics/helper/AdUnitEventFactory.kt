/*
 * Turns an ad request plus an ad unit, or a loaded ad object, into analytics event models.
 * createGeneralParams is the shared step: it places the unit in a precache, main or post-bid
 * waterfall and copies request and unit fields. createAdUnitRevenue and createAdUnitFinish each
 * build on those params, adding either a revenue figure with its precision or a request result
 * mapped onto the event's own enum.
 */
package com.appodeal.ads.analytics.helper

import com.appodeal.ads.AdObject
import com.appodeal.ads.AdRequest
import com.appodeal.ads.AdUnit
import com.appodeal.ads.RequestResult
import com.appodeal.ads.analytics.models.AdUnitsEvent
import com.appodeal.ads.analytics.models.GeneralAdUnitParams
import com.appodeal.ads.analytics.models.WaterfallType
import com.appodeal.ads.revenue.RevenuePrecision

internal object AdUnitEventFactory {

    fun createAdUnitRevenue(adRequest: AdRequest, adObject: AdObject): AdUnitsEvent.AdUnitRevenue {
        val impressionLevelData = adObject.impressionLevelData
        // Without impression-level data, revenue falls back to eCPM divided by 1000, the value of
        // one impression, so an eCPM of 2.5 gives 0.0025. Missing data or an unlisted precision
        // reports UNDEFINED, and a missing demand source becomes an empty string.
        return AdUnitsEvent.AdUnitRevenue(
            createGeneralParams(adRequest, adObject),
            impressionLevelData?.revenue ?: adObject.unitInfo.ecpm / 1000.0,
            when (impressionLevelData?.precision) {
                RevenuePrecision.EXACT -> AdUnitsEvent.AdUnitRevenue.Precision.EXACT
                RevenuePrecision.PUBLISHER_DEFINED -> AdUnitsEvent.AdUnitRevenue.Precision.PUBLISHER_DEFINED
                RevenuePrecision.ESTIMATED -> AdUnitsEvent.AdUnitRevenue.Precision.ESTIMATED
                else -> AdUnitsEvent.AdUnitRevenue.Precision.UNDEFINED
            },
            impressionLevelData?.demandSource.orEmpty()
        )
    }

    fun createGeneralParams(adRequest: AdRequest, unit: AdUnit): GeneralAdUnitParams {
        // Precache is tested first, so a precache unit reports Precache even when its request has
        // a parent.
        val waterfallType = when {
            unit.isPrecache -> WaterfallType.Precache
            adRequest.parent == null -> WaterfallType.Main
            else -> {
                // Post-bid position is the length of the parent request chain.
                var position = 0
                // Each step up the parent chain adds one. A request whose parent has no parent
                // gives PostBid(1), and one two levels below the root gives PostBid(2).
                var currentUnit = adRequest.parent
                while (currentUnit != null) {
                    position++
                    currentUnit = currentUnit.parent
                }
                WaterfallType.PostBid(position)
            }
        }

        // A null demand id or ad unit name is sent as an empty string.
        return GeneralAdUnitParams(
            waterfallType,
            adRequest.type,
            adRequest.demandId.orEmpty(),
            adRequest.impressionId,
            unit.status,
            unit.id,
            unit.adUnitName.orEmpty(),
            unit.ecpm,
        )
    }

    fun createAdUnitFinish(adRequest: AdRequest, adUnit: AdUnit): AdUnitsEvent.AdUnitFinish {
        // Any result not listed below falls back to NOFILL rather than failing.
        return createGeneralParams(adRequest, adUnit).let { params ->
            AdUnitsEvent.AdUnitFinish(
                params,
                when (adUnit.requestResult) {
                    RequestResult.SUCCESSFUL -> AdUnitsEvent.AdUnitFinish.Result.SUCCESSFUL
                    RequestResult.NOFILL -> AdUnitsEvent.AdUnitFinish.Result.NOFILL
                    RequestResult.TIMEOUTREACHED -> AdUnitsEvent.AdUnitFinish.Result.TIMEOUTREACHED
                    RequestResult.EXCEPTION -> AdUnitsEvent.AdUnitFinish.Result.EXCEPTION
                    RequestResult.UNDEFINEDADAPTER -> AdUnitsEvent.AdUnitFinish.Result.UNDEFINEDADAPTER
                    RequestResult.INCORRECTADUNIT -> AdUnitsEvent.AdUnitFinish.Result.INCORRECTADUNIT
                    RequestResult.INVALIDASSETS -> AdUnitsEvent.AdUnitFinish.Result.INVALIDASSETS
                    RequestResult.UNRECOGNIZED -> AdUnitsEvent.AdUnitFinish.Result.UNRECOGNIZED
                    RequestResult.CANCELED -> AdUnitsEvent.AdUnitFinish.Result.CANCELED
                    RequestResult.INCORRECTCREATIVE -> AdUnitsEvent.AdUnitFinish.Result.INCORRECTCREATIVE
                    else -> AdUnitsEvent.AdUnitFinish.Result.NOFILL
                }
            )
        }
    }

}
