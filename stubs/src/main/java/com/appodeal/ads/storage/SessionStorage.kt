// Stand-in for the Appodeal SDK's session storage: only the two saves com.appodeal.ads.utils.session
// (SaveAppTimesAndSessionCoroutine, SaveSessionTransitionCoroutine) call.
package com.appodeal.ads.storage

import com.appodeal.ads.utils.session.AppTimes
import com.appodeal.ads.utils.session.Session

interface SessionStorage {
    fun saveAppTimes(appTimes: AppTimes)

    fun saveSession(session: Session)
}
