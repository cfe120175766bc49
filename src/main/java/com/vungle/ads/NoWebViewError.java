/*
 * Ad error with code 10010, the same code as AdNotLoadedError, but with reason
 * AD_HTML_FAILED_TO_LOAD, for playback when no WebView is available.
 */
package com.vungle.ads;

public final class NoWebViewError extends AdError {
    public NoWebViewError() {
        super(10010, com.vungle.ads.internal.protos.ErrorReason.AD_HTML_FAILED_TO_LOAD, "No WebView when playing ads.", null, null, null, 56, null);
    }
}
