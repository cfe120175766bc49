// Stand-in for the Yandex Mobile Ads SDK's NativeAd: only the type io.sentry.a3 passes on.
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
}
