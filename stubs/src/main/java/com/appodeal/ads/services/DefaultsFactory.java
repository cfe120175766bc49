// Stand-in for an Appodeal SDK lazy initializer: only INSTANCE, which com.appodeal.ads.services.DefaultsHolder passes
// to lazy; builds an empty map of defaults.
package com.appodeal.ads.services;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class DefaultsFactory implements Function0<Object> {
    public static final DefaultsFactory INSTANCE = new DefaultsFactory();

    @Override
    public Object invoke() {
        return new HashMap<String, Object>();
    }
}
