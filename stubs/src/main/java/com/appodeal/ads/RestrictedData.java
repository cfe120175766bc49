// Stand-in for the Appodeal SDK's RestrictedData: only the type io.sentry.a3 returns.
package com.appodeal.ads;

public interface RestrictedData {
}
