// Stand-in for the Vungle SDK's WebViewObserver: only the type ads.webview.AdControllerBridge takes.
package observer;

public interface WebViewObserver {
}
