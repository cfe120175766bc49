/*
 * A two-argument suspend lambda that captures one Boolean and resumes to that same value, boxed.
 * invoke makes a fresh copy through create with the argument and the completion, then runs
 * invokeSuspend on it once with Unit.
 */
package com.appodeal.ads.services;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BooleanFlagLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result that arrives here is rethrown, and the flag is not returned.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.flag);
    }

    public BooleanFlagLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        BooleanFlagLambda lambda = new BooleanFlagLambda(completion);
        // A non-Boolean argument fails this cast, and null fails the unboxing.
        lambda.flag = ((Boolean) obj).booleanValue();
        return lambda;
    }
}
