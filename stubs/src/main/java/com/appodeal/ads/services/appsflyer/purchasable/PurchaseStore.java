// Stand-in for the Appodeal SDK's AppsFlyer purchase validator: only validate, which
// com.appodeal.ads.services.appsflyer.purchasable.PurchaseContinuation resumes; validates nothing.
package com.appodeal.ads.services.appsflyer.purchasable;

import com.appodeal.ads.inapp.InAppPurchase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class PurchaseStore {

    public Object validate(final InAppPurchase purchase, final Continuation continuation) {
        return Unit.INSTANCE;
    }
}
