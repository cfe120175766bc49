/*
 * A function object whose invocation always returns null, usable as an empty provider.
 */
package com.appodeal.ads.analytics.impl

internal object NullProvider : () -> Any? {
    override fun invoke(): Nothing? = null
}
