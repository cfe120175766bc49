// Stand-in for an obfuscated Appodeal SDK class (a network's start-up state, c_2): only the constructor io.sentry.a3
// calls.
package com.appodeal.ads.initializing

import com.appodeal.ads.AdNetworkBuilder
import kotlinx.coroutines.CoroutineScope

class c_2(val params: h_2, val builder: AdNetworkBuilder?, val scope: CoroutineScope)
