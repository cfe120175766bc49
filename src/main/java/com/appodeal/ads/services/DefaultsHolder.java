package com.appodeal.ads.services;

import kotlin.Lazy;

public abstract class DefaultsHolder {

    /**
     * Built from DefaultsFactory.INSTANCE when first read through getValue.
     */
    public static final Lazy lazyDefaults = ac.i_2.b(DefaultsFactory.INSTANCE);
}
