// Stand-in for an obfuscated Appodeal SDK interface (the services state, ServiceUpdateListener here): only a, which
// io.sentry.a3 implements.
package query

import com.appodeal.ads.modules.common.internal.service.Service

interface ServiceUpdateListener {
    fun a(vararg service: Service<*>): ServiceUpdateListener
}
