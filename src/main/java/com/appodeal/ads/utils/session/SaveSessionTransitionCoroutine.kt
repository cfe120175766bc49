package com.appodeal.ads.utils.session

import com.appodeal.ads.storage.SessionStorage

// The receiver wraps an inner holder whose storage is the session storage.
internal fun StorageHolder.saveSessionTransition(snapshot: SessionSnapshot) = snapshot.run {
    ((storage as StorageHolder).storage as SessionStorage).saveAppTimes(appTimes)
    (storage as StorageHolder).saveState(state)
    ((storage as StorageHolder).storage as SessionStorage).saveSession(session)
}
