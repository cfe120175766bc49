// Stand-in for the Appodeal SDK's storage provider: only sessionStorage, which
// com.appodeal.ads.utils.session.SessionManager reads; it keeps the last saved values in memory.
package com.appodeal.ads.storage

import com.appodeal.ads.utils.session.AppTimes
import com.appodeal.ads.utils.session.Session

object StorageProvider {
    val sessionStorage: SessionStorage = object : SessionStorage {
        @Volatile
        var appTimes: AppTimes? = null

        @Volatile
        var session: Session? = null

        override fun saveAppTimes(appTimes: AppTimes) {
            this.appTimes = appTimes
        }

        override fun saveSession(session: Session) {
            this.session = session
        }
    }
}
