// Stand-in for the Appodeal SDK's loaded ad object: only the impression-level data and unit info that
// com.appodeal.ads.analytics.helper.AdUnitEventFactory reads.
package com.appodeal.ads

import com.appodeal.ads.revenue.RevenuePrecision

open class AdObject(
    val unitInfo: UnitInfo,
    var impressionLevelData: ImpressionLevelData? = null,
) : AdUnit(ecpm = unitInfo.ecpm) {
    class UnitInfo(val ecpm: Double)

    class ImpressionLevelData(val revenue: Double?, val precision: RevenuePrecision?, val demandSource: String?)
}
