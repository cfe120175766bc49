// Stand-in for an SDK holder of its coroutine dispatcher: only dispatcher, which io.sentry.a3 uses (the default
// dispatcher).
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
}
