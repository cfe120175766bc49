// Stand-in for the Appodeal SDK's ad unit: only what com.appodeal.ads.analytics.helper.AdUnitEventFactory reads.
package com.appodeal.ads

open class AdUnit(
    val id: String? = null,
    val status: String? = null,
    val adUnitName: String? = null,
    val ecpm: Double = 0.0,
    val isPrecache: Boolean = false,
    var requestResult: RequestResult? = null,
)
