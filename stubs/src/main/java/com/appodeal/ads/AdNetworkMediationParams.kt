// Stand-in for the Appodeal SDK's AdNetworkMediationParams: only the members io.sentry.a3 implements.
package com.appodeal.ads

import org.json.JSONObject

interface AdNetworkMediationParams {
    val isTestMode: Boolean

    fun getFramework(): String

    fun getFrameworkVersion(): String

    fun getRestrictedData(): RestrictedData

    fun getSegmentId(): Long

    fun getToken(): JSONObject
}
