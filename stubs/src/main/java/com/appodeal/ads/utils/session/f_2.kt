// Stand-in for an obfuscated Appodeal SDK session manager (f_2): only e(), the current session (b) and its id (b),
// which io.sentry.a3 reads; there is no session here.
package com.appodeal.ads.utils.session

open class f_2 {
    class Current(@JvmField val b: Id?)

    class Id(@JvmField val b: String?)

    open fun e(): Current? = null
}
