// Stand-in for an obfuscated helper class (a_2): only j, a java.lang.reflect.Proxy of one interface, which
// io.sentry.a3 calls.
package fg

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object a_2 {
    fun j(type: Class<*>, handler: InvocationHandler): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler)
}
