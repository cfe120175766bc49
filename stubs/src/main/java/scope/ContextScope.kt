// Stand-in for kotlinx-coroutines' ContextScope: only the type io.sentry.a3 keeps; a scope over the given context.
package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope
