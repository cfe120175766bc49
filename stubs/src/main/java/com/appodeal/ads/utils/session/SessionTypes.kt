// Stand-in for the Appodeal SDK's session model (SyncTask, Session, AppTimes, SessionSnapshot, StorageHolder,
// SessionStateHolder, SessionManagerApi, SessionController): only what com.appodeal.ads.utils.session.SessionManager,
// SessionJsonWriter and the three session coroutine files use; the session lives in memory.
package com.appodeal.ads.utils.session

import android.content.Context
import android.os.SystemClock
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

sealed class SyncTask {
    object Idle : SyncTask()
}

data class Session(
    val uuid: String,
    val id: Long,
    val uptime: Long,
    val uptimeM: Long,
    val startTs: Long,
    val startTsM: Long,
)

data class AppTimes(val appUptime: Long, val appUptimeM: Long)

class SessionSnapshot(val appTimes: AppTimes, val state: SyncTask, val session: Session)

class StorageHolder(val storage: Any) {
    @Volatile
    var state: SyncTask? = null

    fun saveState(state: SyncTask) {
        this.state = state
    }
}

class SessionStateHolder {
    val state = MutableStateFlow<SyncTask>(SyncTask.Idle)
}

interface SessionManagerApi {
    fun getSessionState(): StateFlow<SyncTask>
    fun getUptime(): Long
    fun getSessionFlow(): StateFlow<Session>
    fun init()
    fun getSnapshot(): SessionSnapshot
    fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback)
    fun loadFromJson(jsonObject: JSONObject)
    fun endSession()
    fun startNewSession()
}

class SessionController(val scope: CoroutineScope, val context: Context, val storage: StorageHolder) {
    val session = Tracker()
    private val callbacks = mutableListOf<ActivityProvider.LifecycleCallback>()

    fun getSnapshot(): SessionSnapshot {
        val uptime = session.getUptime()
        return SessionSnapshot(AppTimes(uptime, uptime / 60000L), session.getSessionState().value, session.getSessionFlow().value)
    }

    fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) {
        callbacks += lifecycleCallback
    }

    class Tracker {
        private val state = MutableStateFlow<SyncTask>(SyncTask.Idle)
        private val current = MutableStateFlow(newSession(0L))

        fun getSessionState(): StateFlow<SyncTask> = state
        fun getSessionFlow(): StateFlow<Session> = current
        fun getUptime(): Long = SystemClock.elapsedRealtime() - current.value.startTsM

        fun init() {}

        fun loadFromJson(jsonObject: JSONObject) {
            current.value = newSession(jsonObject.optLong("session_id", current.value.id))
        }

        fun endSession() {
            state.value = SyncTask.Idle
        }

        fun startNewSession() {
            current.value = newSession(current.value.id + 1)
        }

        private fun newSession(id: Long) =
            Session(UUID.randomUUID().toString(), id, 0L, 0L, System.currentTimeMillis(), SystemClock.elapsedRealtime())
    }
}
