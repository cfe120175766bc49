/*
 * Contract for a controller that is given an MRAID command handler, a WebView observer and an
 * error handler, and that receives consent strings, ad visibility and a property-change notice
 * carrying an encrypted flag.
 */
package ads.webview;

import observer.WebViewObserver;

import org.jetbrains.annotations.NotNull;

public interface AdControllerBridge {

    void setMraidDelegate(MraidCommandHandler delegate);
    void setWebViewObserver(WebViewObserver observer);
    void setErrorHandler(@NotNull WebErrorListener delegate);
    void setConsentStatus(boolean status,
                          String consentString,
                          String vendorConsentString,
                          String purposeConsentString,
                          String vendorLegitimateInterestsString);
    void setAdVisibility(boolean visible);
    void notifyPropertiesChange(boolean encrypted);
}
