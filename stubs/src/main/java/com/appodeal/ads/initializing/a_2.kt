// Stand-in for an obfuscated Appodeal SDK interface (the network-builder state, a_2): only the members io.sentry.a3
// implements.
package com.appodeal.ads.initializing

import kotlinx.coroutines.flow.StateFlow

interface a_2 {
    fun a(builders: ArrayList<*>)

    fun a(): StateFlow<*>
}
