/*
 * A two-argument suspend lambda that returns whether a captured Set is non-empty. invoke casts the
 * first argument to Set, lets create put it in a fresh instance together with the completion, and
 * runs invokeSuspend once with Unit.
 */
package com.appodeal.ads.services;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NonEmptySetLambda4 extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object set;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NonEmptySetLambda4) create((Set) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // An empty set returns false and a set with two elements returns true. A null set throws
        // here.
        return Boolean.valueOf(!((Set) this.set).isEmpty());
    }

    public NonEmptySetLambda4(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        NonEmptySetLambda4 lambda = new NonEmptySetLambda4(completion);
        lambda.set = obj;
        return lambda;
    }
}
