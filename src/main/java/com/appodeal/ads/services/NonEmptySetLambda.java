package com.appodeal.ads.services;

import io.sentry.x2_2;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class NonEmptySetLambda extends gc.h_2 implements Function2 {
    public Object set;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NonEmptySetLambda) create((Set) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x2_2.e0(obj);
        // True only for a set with at least one element. A null set throws here.
        return Boolean.valueOf(!((Set) this.set).isEmpty());
    }

    public NonEmptySetLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        NonEmptySetLambda lambda = new NonEmptySetLambda(completion);
        lambda.set = obj;
        return lambda;
    }
}
