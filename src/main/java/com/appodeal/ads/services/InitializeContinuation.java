/*
 * Saves the state of a suspended ServiceInitializer.initialize_0E7RQCE call so that it can be
 * resumed. The fields service, result and label persist between suspensions. invokeSuspend
 * re-enters that method with this object and passes back either the suspension marker or a wrapped
 * result.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.modules.common.internal.service.Service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitializeContinuation extends ContinuationImpl {
    public Service service;
    public Object result;
    public int label;
    public final ServiceInitializer owner;

    /**
     * The caller's continuation goes to the superclass, which resumes it once this call completes.
     */
    public InitializeContinuation(ServiceInitializer initializer, Continuation continuation) {
        super(continuation);
        this.owner = initializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // The arguments are null because the resumed call reads its state from this continuation
        // instead.
        Object initialize = this.owner.initialize_0E7RQCE(null, null, this);
        // The suspension marker goes back unchanged so the caller suspends as well. Only a
        // finished result gets wrapped.
        if (initialize == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return initialize;
        }
        return new ac.m_2<>(initialize);
    }
}
