// Stand-in for an SDK lazy initializer (ValueProvider here): only the constructor io.sentry.a3 passes to lazy; the
// value it builds is null.
package provider

class ValueProvider(val owner: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
