// Stand-in for kotlin-stdlib's MapsKt under an obfuscated name (n0_2): only k (plus) and e (emptyMap), which
// com.appodeal.ads.analytics.impl.EventSendCoroutine calls.
package bc

object n0_2 {
    fun <K, V> k(first: Map<out K, V>, second: Map<out K, V>): Map<K, V> = first + second

    fun <K, V> e(): Map<K, V> = emptyMap()
}
