// Stand-in for an obfuscated Appodeal SDK debug holder (i_2): only the test-mode override b (null = none) that
// io.sentry.a3 reads.
package com.appodeal.ads.utils.debug

import kotlinx.coroutines.flow.MutableStateFlow

object i_2 {
    @JvmField
    val b = MutableStateFlow<Boolean?>(null)
}
