// Stand-in for an Appodeal SDK lazy initializer: only INSTANCE, which com.appodeal.ads.services.ServiceLocator passes
// to lazy; builds a ServiceFacade.
package com.appodeal.ads.services;

import kotlin.jvm.functions.Function0;

public final class ThirdServiceFactory implements Function0<Object> {
    public static final ThirdServiceFactory INSTANCE = new ThirdServiceFactory();

    @Override
    public Object invoke() {
        return new ServiceFacade();
    }
}
