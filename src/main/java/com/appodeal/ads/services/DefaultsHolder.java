/*
 * Holds one value that DefaultsFactory.INSTANCE builds on the first getValue, using Kotlin's
 * default synchronized lazy.
 */
package com.appodeal.ads.services;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DefaultsHolder {

    public static final Lazy lazyDefaults = LazyKt.lazy(DefaultsFactory.INSTANCE);
}
