// Stand-in for an obfuscated SDK interface (SessionListener here): only getSessionId, which io.sentry.a3 implements.
package app.views

interface SessionListener {
    fun getSessionId(): String?
}
