// Stand-in for the Appodeal SDK's service bridge: only the suspend calls the com.appodeal.ads.services
// *Continuation classes resume; they do nothing and return at once.
package com.appodeal.ads.services;

import com.appodeal.ads.ValidationSession;
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;
import com.appodeal.ads.revenue.RevenueInfo;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class ServiceBridge {

    public Object call(final String key, final Map params, final Continuation continuation) {
        return Unit.INSTANCE;
    }

    public Object setParam(final String key, final String value, final Map params, final Continuation continuation) {
        return Unit.INSTANCE;
    }

    public Object trackRevenue(final RevenueInfo revenueInfo, final Continuation continuation) {
        return Unit.INSTANCE;
    }

    public Object validatePurchase(final Object purchase, final InAppPurchaseValidateCallback callback,
            final ValidationSession session, final Continuation continuation) {
        return Unit.INSTANCE;
    }
}
