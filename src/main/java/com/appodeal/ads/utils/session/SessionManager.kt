/*
 * Offers a process-wide session API by forwarding each call to one SessionController. The
 * controller is built when the object is first used, from a main-dispatcher scope named
 * ApdSessionManager, the app context and two nested storage holders. Most calls go to the
 * controller's session member, while getSnapshot and addLifecycleCallback go to the controller
 * itself.
 */
package com.appodeal.ads.utils.session

import coroutines.DispatcherHolder
import com.appodeal.ads.context.AppContextHolder
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.storage.StorageProvider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

object SessionManager : SessionManagerApi {

    // The outer holder wraps the holder that owns the session storage.
    val controller = SessionController(
        CoroutineScope(DispatcherHolder.main + CoroutineName("ApdSessionManager")),
        AppContextHolder.context,
        StorageHolder(StorageHolder(StorageProvider.sessionStorage))
    )

    /**
     * Returns the session member's state flow, so collectors observe that member's transitions.
     */
    override fun getSessionState(): StateFlow<SyncTask> {
        return controller.session.getSessionState()
    }

    override fun getUptime(): Long {
        return controller.session.getUptime()
    }

    override fun getSessionFlow(): StateFlow<Session> {
        return controller.session.getSessionFlow()
    }

    override fun init() {
        controller.session.init()
    }

    /**
     * This call is answered by the controller itself rather than its session member.
     */
    override fun getSnapshot(): SessionSnapshot {
        return controller.getSnapshot()
    }

    override fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) {
        controller.addLifecycleCallback(lifecycleCallback)
    }

    override fun loadFromJson(jsonObject: JSONObject) {
        controller.session.loadFromJson(jsonObject)
    }

    override fun endSession() {
        controller.session.endSession()
    }

    override fun startNewSession() {
        controller.session.startNewSession()
    }
}
