// Stand-in for an obfuscated Appodeal IAB adapter interface (the click callback, c_2): only e, which io.sentry.a3
// implements.
package com.appodeal.ads.adapters.iab.utils

interface c_2 {
    fun e(data: b_2)
}
