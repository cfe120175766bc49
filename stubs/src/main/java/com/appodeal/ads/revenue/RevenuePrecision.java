// Stand-in for the Appodeal SDK's RevenuePrecision: only the values com.appodeal.ads.analytics.helper.AdUnitEventFactory
// maps.
package com.appodeal.ads.revenue;

public enum RevenuePrecision {
    EXACT,
    PUBLISHER_DEFINED,
    ESTIMATED,
    UNDEFINED
}
