// Stand-in for the Appodeal SDK's jsonObject { } builder function: only what app.dispatch.DispatchLambda calls.
package com.appodeal.ads.ext

import org.json.JSONObject

fun jsonObject(block: JsonObjectBuilder.() -> Unit): JSONObject = JsonObjectBuilder().apply(block).json
