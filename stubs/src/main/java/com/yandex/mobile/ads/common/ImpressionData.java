// Stand-in for the Yandex Mobile Ads SDK's ImpressionData: only the type io.sentry.a3 passes on.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
