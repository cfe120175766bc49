// Stand-in for the Appodeal SDK's ad request: only what com.appodeal.ads.analytics.helper.AdUnitEventFactory reads.
package com.appodeal.ads

open class AdRequest(
    val type: Int,
    val parent: AdRequest? = null,
    val demandId: String? = null,
    val impressionId: String? = null,
)
