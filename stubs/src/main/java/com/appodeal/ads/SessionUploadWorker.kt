// Stand-in for the Appodeal SDK's session upload worker: only await, which
// com.appodeal.ads.utils.session.ResetSessionStateCoroutine calls; there is no upload to wait for.
package com.appodeal.ads

object SessionUploadWorker {
    suspend fun await() {
    }
}
