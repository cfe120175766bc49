/*
 * Holds three references set once in the constructor: an AtomicBoolean, a callback and a
 * PurchaseStore, all passed in by the caller.
 */
package com.appodeal.ads.services.appsflyer.purchasable;

import bf.h_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchasableRecord implements Purchasable {
    /**
     * The reference is final, but the flag inside it can still change.
     */
    public final AtomicBoolean initialized;
    public final h_2 callback;
    public final PurchaseStore store;

    public PurchasableRecord(AtomicBoolean atomicBoolean, h_2 purchaseCallback, PurchaseStore validator) {
        this.initialized = atomicBoolean;
        this.callback = purchaseCallback;
        this.store = validator;
    }
}
