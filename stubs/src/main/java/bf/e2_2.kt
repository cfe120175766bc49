// Stand-in for kotlinx-coroutines' withTimeoutOrNull under an obfuscated name (e2_2.c): only what
// com.appodeal.ads.analytics.impl.DelayedEventSend calls; it is the library function itself.
package bf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

object e2_2 {
    suspend fun <T> c(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? = withTimeoutOrNull(timeMillis, block)
}
