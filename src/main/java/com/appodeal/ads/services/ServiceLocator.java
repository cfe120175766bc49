/*
 * Three lazily built services, each created by its own factory on first getValue. getService
 * returns only the first one.
 */
package com.appodeal.ads.services;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ServiceLocator {

    public static final Lazy lazyFirst = LazyKt.lazy(FirstServiceFactory.INSTANCE);
    public static final Lazy lazySecond = LazyKt.lazy(SecondServiceFactory.INSTANCE);
    public static final Lazy lazyThird = LazyKt.lazy(ThirdServiceFactory.INSTANCE);

    public static final ServiceFacade getService() {
        // The first factory must produce a ServiceFacade, or this cast throws ClassCastException.
        return (ServiceFacade) lazyFirst.getValue();
    }
}
