// Stand-in for the Appodeal SDK's service initializer: only initialize_0E7RQCE, which
// com.appodeal.ads.services.InitializeContinuation resumes; starts nothing and returns at once.
package com.appodeal.ads.services;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class ServiceInitializer {

    public Object initialize_0E7RQCE(final Object context, final Object options, final Continuation continuation) {
        return Unit.INSTANCE;
    }
}
