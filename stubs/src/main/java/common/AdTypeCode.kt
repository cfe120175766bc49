// Stand-in for the Appodeal SDK's ad-type code helper: only adTypeCode, which
// com.appodeal.ads.analytics.impl.SdkAnalyticsImpl calls (Appodeal's ad-type flags to their names).
package common

fun adTypeCode(adType: Int): String = when (adType) {
    3 -> "interstitial"
    4 -> "banner"
    128 -> "rewarded_video"
    256 -> "mrec"
    512 -> "native"
    else -> adType.toString()
}
