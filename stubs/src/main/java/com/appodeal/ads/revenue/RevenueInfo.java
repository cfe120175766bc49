// Stand-in for the Appodeal SDK's RevenueInfo: only the type com.appodeal.ads.services.ServiceBridge and io.sentry.a3
// pass on.
package com.appodeal.ads.revenue;

public class RevenueInfo {
}
