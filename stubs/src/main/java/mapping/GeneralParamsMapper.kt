// Stand-in for the Appodeal SDK's general-parameters mapper: only toMap, which
// com.appodeal.ads.analytics.impl.SdkAnalyticsImpl and EventSendCoroutine call.
package mapping

import com.appodeal.ads.analytics.models.GeneralParams

object GeneralParamsMapper {
    fun toMap(params: GeneralParams): Map<String, Any?> = params.values
}
