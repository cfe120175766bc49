// Stand-in for the Appodeal SDK's InAppPurchaseValidateCallback: only the type com.appodeal.ads.services.ServiceBridge
// takes.
package com.appodeal.ads.inapp;

public interface InAppPurchaseValidateCallback {
}
