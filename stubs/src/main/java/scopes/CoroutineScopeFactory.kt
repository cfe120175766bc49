// Stand-in for an SDK scope factory: only create(context) = CoroutineScope(context), which io.sentry.a3 and
// com.appodeal.ads.utils.session.SessionManager call.
package scopes

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object CoroutineScopeFactory {
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
