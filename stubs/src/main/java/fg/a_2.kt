// Stand-in for an obfuscated helper class (a_2) that stands for two things: x = kotlinx-coroutines' Flow.first with
// a predicate (com.appodeal.ads.analytics.impl.EventSendCoroutine; the predicate's collectStartedServices() is true
// for a non-empty set of services) and j = a java.lang.reflect.Proxy of one interface (io.sentry.a3).
package fg

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object a_2 {
    class Item<T>(val value: T) {
        fun collectStartedServices(): Boolean = (value as? Collection<*>)?.isNotEmpty() ?: (value != null)
    }

    suspend fun <T> x(flow: Flow<T>, predicate: suspend Item<T>.() -> Boolean): T = flow.first { Item(it).predicate() }

    fun j(type: Class<*>, handler: InvocationHandler): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler)
}
