// Stand-in for the BidMachine analytics SDK's AnalyticsConfig: only the type io.bidmachine.AnalyticsSdk passes on.
package io.bidmachine.analytics;

public class AnalyticsConfig {
}
