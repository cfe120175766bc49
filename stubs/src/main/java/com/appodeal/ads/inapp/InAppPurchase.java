// Stand-in for the Appodeal SDK's InAppPurchase: only the type
// com.appodeal.ads.services.appsflyer.purchasable.PurchaseStore takes.
package com.appodeal.ads.inapp;

public class InAppPurchase {
}
