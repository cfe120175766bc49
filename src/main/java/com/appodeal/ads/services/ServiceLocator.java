package com.appodeal.ads.services;

import kotlin.Lazy;

public abstract class ServiceLocator {

    public static final Lazy lazyFirst = ac.i_2.b(FirstServiceFactory.INSTANCE);
    public static final Lazy lazySecond = ac.i_2.b(SecondServiceFactory.INSTANCE);
    public static final Lazy lazyThird = ac.i_2.b(ThirdServiceFactory.INSTANCE);

    /**
     * Returns whatever lazyFirst holds; the cast throws ClassCastException if that value is not a
     * ServiceFacade.
     */
    public static final ServiceFacade getService() {
        return (ServiceFacade) lazyFirst.getValue();
    }
}
