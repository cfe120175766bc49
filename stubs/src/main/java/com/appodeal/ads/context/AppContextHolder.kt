// Stand-in for the Appodeal SDK's application-context holder: only context, which
// com.appodeal.ads.utils.session.SessionManager reads (set before first use).
package com.appodeal.ads.context

import android.content.Context

object AppContextHolder {
    lateinit var context: Context
}
