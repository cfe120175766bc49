// Stand-in for the Appodeal SDK's RequestResult: only the values com.appodeal.ads.analytics.helper.AdUnitEventFactory
// maps.
package com.appodeal.ads;

public enum RequestResult {
    SUCCESSFUL,
    NOFILL,
    TIMEOUTREACHED,
    EXCEPTION,
    UNDEFINEDADAPTER,
    INCORRECTADUNIT,
    INVALIDASSETS,
    UNRECOGNIZED,
    CANCELED,
    INCORRECTCREATIVE
}
