package com.appodeal.ads.utils.session

import com.appodeal.ads.storage.SessionStorage

// The receiver wraps an inner holder whose storage is the session storage.
internal fun StorageHolder.saveAppTimesAndSession(
    appTimes: AppTimes,
    session: Session
) {
    ((storage as StorageHolder).storage as SessionStorage).saveAppTimes(appTimes)
    ((storage as StorageHolder).storage as SessionStorage).saveSession(session)
}
