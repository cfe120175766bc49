/*
 * Continuation object for ServiceBridge.setParam. Its public fields can hold a receiver, a key, a
 * value, a parameter map, the last result and a label, and invokeSuspend passes itself back to
 * setParam.
 */
package com.appodeal.ads.services;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParamsContinuation extends ContinuationImpl {
    public ServiceBridge receiver;
    public String key;
    public String value;
    public Map params;
    public Object result;
    public int label;
    public final ServiceBridge service;

    public ParamsContinuation(ServiceBridge serviceBridge, Continuation continuation) {
        super(continuation);
        this.service = serviceBridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is saved before the label's top bit is set, so label 2 becomes
        // 0x80000002.
        this.result = obj;
        // Flags the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // setParam gets null key, value and map, with this continuation as its last argument.
        return this.service.setParam(null, null, null, this);
    }
}
