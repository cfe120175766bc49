// Stand-in for an Appodeal SDK lazy initializer: only INSTANCE, which com.appodeal.ads.services.ServiceLocator passes
// to lazy; builds the ServiceFacade that ServiceLocator.getService returns.
package com.appodeal.ads.services;

import kotlin.jvm.functions.Function0;

public final class FirstServiceFactory implements Function0<Object> {
    public static final FirstServiceFactory INSTANCE = new FirstServiceFactory();

    @Override
    public Object invoke() {
        return new ServiceFacade();
    }
}
