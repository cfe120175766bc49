// Stand-in for an obfuscated SDK interface (c_2; in io.sentry.a3 it is the SQL query side: label and argument
// binding): only the members io.sentry.a3 implements.
package com.appodeal.ads.analytics.breadcrumbs

import binding.StatementBinder

interface c_2 {
    fun getLabel(): String

    fun bindArgs(binder: StatementBinder)
}
