/*
 * Continuation object for ServiceBridge.call. Its public fields can hold a receiver, a key, a
 * parameter map, the last result and a label, and invokeSuspend passes itself back to call.
 */
package com.appodeal.ads.services;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapCallContinuation extends ContinuationImpl {
    public ServiceBridge receiver;
    public String key;
    public Map params;
    public Object result;
    public int label;
    public final ServiceBridge service;

    public MapCallContinuation(ServiceBridge serviceBridge, Continuation continuation) {
        super(continuation);
        this.service = serviceBridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored first and then the label's top bit is set, so label 1
        // becomes 0x80000001.
        this.result = obj;
        // Flags the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // call gets null key and map, with this continuation as its last argument.
        return this.service.call(null, null, this);
    }
}
