// Stand-in for the Appodeal SDK's AppsFlyer Purchasable: only the type
// com.appodeal.ads.services.appsflyer.purchasable.PurchasableRecord implements.
package com.appodeal.ads.services.appsflyer.purchasable;

public interface Purchasable {
}
