// Stand-in for an obfuscated Appodeal SDK interface (l_2: start, stop and cancel of a task): only the members
// io.sentry.a3 implements.
package com.appodeal.ads.utils

interface l_2 {
    fun a_6()

    fun b()

    fun onCancel()
}
