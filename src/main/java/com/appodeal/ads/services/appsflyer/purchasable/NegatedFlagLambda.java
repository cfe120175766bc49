/*
 * A two-argument suspend function object that resumes to the opposite of a captured Boolean.
 * invoke unboxes the first argument, boxes it again, gets a fresh instance from create, and runs
 * invokeSuspend on it once with Unit.
 */
package com.appodeal.ads.services.appsflyer.purchasable;

import gc.h_2;

import io.sentry.x2_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class NegatedFlagLambda extends h_2 implements Function2 {
    public boolean flag;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null or non-Boolean first argument throws here, before create runs.
        boolean bool = ((Boolean) obj).booleanValue();
        Continuation completion = (Continuation) obj2;
        return ((NegatedFlagLambda) create(Boolean.valueOf(bool), completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x2_2.e0(obj);
        // A captured true gives false, and a captured false gives true.
        return Boolean.valueOf(!this.flag);
    }

    public NegatedFlagLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        NegatedFlagLambda lambda = new NegatedFlagLambda(completion);
        lambda.flag = ((Boolean) obj).booleanValue();
        return lambda;
    }
}
