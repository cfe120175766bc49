// Stand-in for the Appodeal SDK's AdNetworkBuilder: only the type io.sentry.a3 passes on.
package com.appodeal.ads;

public class AdNetworkBuilder {
}
