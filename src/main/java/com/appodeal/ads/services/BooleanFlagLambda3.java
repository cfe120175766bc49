/*
 * A two-argument suspend lambda whose result is the Boolean it captured. Each invoke builds a new
 * instance with create, storing the first argument and the completion, then calls invokeSuspend on
 * it once with Unit.
 */
package com.appodeal.ads.services;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanFlagLambda3 extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BooleanFlagLambda3) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried in the Result is rethrown at this point, so no flag is returned.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.flag);
    }

    public BooleanFlagLambda3(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        BooleanFlagLambda3 lambda = new BooleanFlagLambda3(completion);
        // The argument must be a non-null Boolean, or the cast or the unboxing throws.
        lambda.flag = ((Boolean) obj).booleanValue();
        return lambda;
    }
}
