/*
 * Callbacks for WebView failures: a received error with a main-frame flag, an unresponsive render
 * process, and a gone render process.
 */
package ads.webview;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;

import org.jetbrains.annotations.NotNull;

public interface WebErrorListener {
  void onReceivedError(@NotNull String error, boolean isFromMainFrame);

  void onRenderProcessUnresponsive(WebView view, WebViewRenderProcess renderer);

  boolean onWebRenderingProcessGone(WebView view, Boolean didCrash);
}
