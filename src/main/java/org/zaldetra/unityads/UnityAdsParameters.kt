/*
 * Carries the Unity game ID that the adapter receives as its AdapterParameters.
 */
package org.zaldetra.unityads

import org.zaldetra.sdk.adapter.AdapterParameters

data class UnityAdsParameters(
        val unityGameId: String
) : AdapterParameters
