// Stand-in for the Appodeal SDK's dispatcher holder: only main (the main thread), which
// com.appodeal.ads.utils.session.SessionManager uses.
package coroutines

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object DispatcherHolder {
    val main: CoroutineDispatcher by lazy {
        val handler = Handler(Looper.getMainLooper())
        Executor { handler.post(it) }.asCoroutineDispatcher()
    }
}
