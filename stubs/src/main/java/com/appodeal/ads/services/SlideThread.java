// Stand-in for an Appodeal SDK service class (named SlideThread here): only initialize_0E7RQCE, which
// com.appodeal.ads.services.ActionThread resumes; starts nothing and returns at once.
package com.appodeal.ads.services;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class SlideThread {

    public Object initialize_0E7RQCE(final Object context, final Object options, final Continuation continuation) {
        return Unit.INSTANCE;
    }
}
