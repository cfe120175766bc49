// Stand-in for the Yandex Mobile Ads SDK's NativeAdLoader: only setNativeAdLoadListener, which io.sentry.a3 calls;
// loads nothing.
package com.yandex.mobile.ads.nativeads;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public void setNativeAdLoadListener(final NativeAdLoadListener listener) {
        this.listener = listener;
    }
}
