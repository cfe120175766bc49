/*
 * Continuation object for ServiceBridge.trackRevenue. Its public fields can hold a receiver, a
 * RevenueInfo, the last result and a label, and invokeSuspend passes itself back to trackRevenue.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.revenue.RevenueInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RevenueContinuation extends ContinuationImpl {
    public ServiceBridge receiver;
    public RevenueInfo revenueInfo;
    public Object result;
    public int label;
    public final ServiceBridge service;

    public RevenueContinuation(ServiceBridge serviceBridge, Continuation continuation) {
        super(continuation);
        this.service = serviceBridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored before the label's top bit is set, so label 0 becomes
        // 0x80000000.
        this.result = obj;
        // Flags the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // trackRevenue gets a null RevenueInfo, with this continuation as its last argument.
        return this.service.trackRevenue(null, this);
    }
}
