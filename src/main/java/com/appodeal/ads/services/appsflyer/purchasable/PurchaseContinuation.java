/*
 * Continuation object for PurchaseStore.validate. Its public fields can hold a validator, an
 * InAppPurchase, the last result and a label, and invokeSuspend passes itself back to validate.
 */
package com.appodeal.ads.services.appsflyer.purchasable;

import com.appodeal.ads.inapp.InAppPurchase;

import kotlin.coroutines.Continuation;

public final class PurchaseContinuation extends gc.c_2 {
    public PurchaseStore validator;
    public InAppPurchase purchase;
    public Object result;
    public int label;
    public final PurchaseStore owner;

    public PurchaseContinuation(PurchaseStore purchaseStore, Continuation continuation) {
        super(continuation);
        this.owner = purchaseStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is saved before the label's top bit is set, so label 1 becomes
        // 0x80000001.
        this.result = obj;
        // Flags the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // validate gets a null purchase, with this continuation as its second argument.
        return this.owner.validate(null, this);
    }
}
