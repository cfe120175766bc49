// Stand-in for the Appodeal SDK's name for kotlinx-coroutines' CoroutineName, which
// com.appodeal.ads.utils.session.SessionManager uses: the library class itself.
package coroutines

typealias SessionCoroutineName = kotlinx.coroutines.CoroutineName
