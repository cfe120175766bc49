// Stand-in for androidx.core's OnApplyWindowInsetsListener (named ViewCallbackListener here): only the callback
// io.sentry.a3 implements.
package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat

interface ViewCallbackListener {
    fun onApplyWindowInsets(t: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
