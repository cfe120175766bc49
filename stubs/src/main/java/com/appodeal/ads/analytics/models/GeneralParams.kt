// Stand-in for the Appodeal SDK's general analytics parameters: only the type
// com.appodeal.ads.analytics.impl.SdkAnalyticsImpl passes to mapping.GeneralParamsMapper.
package com.appodeal.ads.analytics.models

class GeneralParams(val values: Map<String, Any?> = emptyMap())
