// Stand-in for the obfuscated member names of androidx.core's WindowInsetsCompat that io.sentry.a3 calls
// (a.m() = isConsumed, c/e/d/b = the left/top/right/bottom system-window insets, g = replaceSystemWindowInsets),
// mapped onto the real class.
package io.sentry

import androidx.core.view.WindowInsetsCompat

internal class WindowInsetsImpl(private val insets: WindowInsetsCompat) {
    fun m(): Boolean = insets.isConsumed
}

internal val WindowInsetsCompat.a: WindowInsetsImpl
    get() = WindowInsetsImpl(this)

internal fun WindowInsetsCompat.c(): Int = systemWindowInsetLeft

internal fun WindowInsetsCompat.e(): Int = systemWindowInsetTop

internal fun WindowInsetsCompat.d(): Int = systemWindowInsetRight

internal fun WindowInsetsCompat.b(): Int = systemWindowInsetBottom

internal fun WindowInsetsCompat.g(left: Int, top: Int, right: Int, bottom: Int): WindowInsetsCompat =
    replaceSystemWindowInsets(left, top, right, bottom)
