/*
 * Continuation object for ServiceBridge.validatePurchase. Its public fields can hold a receiver, a
 * key, an in-app purchase callback, a validation session, the last result and a label, and
 * invokeSuspend passes itself back to validatePurchase.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.ValidationSession;
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;

import kotlin.coroutines.Continuation;

public final class PurchaseValidateContinuation extends gc.c_2 {
    public Object receiver;
    public Object key;
    public InAppPurchaseValidateCallback callback;
    public ValidationSession session;
    public Object result;
    public int label;
    public final ServiceBridge service;

    public PurchaseValidateContinuation(ServiceBridge serviceBridge, Continuation continuation) {
        super(continuation);
        this.service = serviceBridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is saved first, and then the label's top bit is set, so label 1
        // becomes 0x80000001 while the low bits stay unchanged.
        this.result = obj;
        // Flags the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // The three leading arguments are null, and this continuation is passed as the last one.
        return this.service.validatePurchase(null, null, null, this);
    }
}
