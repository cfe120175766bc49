/*
 * Waits on the upload worker, then atomically sets the holder's state to Idle.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.SessionUploadWorker

internal suspend fun SessionStateHolder.resetSessionState() {
    SessionUploadWorker.await()
    do {
        val currentState = state.value
    } while (!this.state.compareAndSet(currentState, SyncTask.Idle))
}
