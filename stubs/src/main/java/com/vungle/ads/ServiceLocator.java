// Stand-in for the Vungle SDK's ServiceLocator: the context its factories (com.vungle.ads.*Factory) read and
// getOrBuild, which builds a registered type through its factory (once, for a singleton factory).
package com.vungle.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    public final Context ctx;
    private final Map<Class<?>, ObjectFactory> factories = new HashMap<>();
    private final Map<Class<?>, Object> built = new HashMap<>();

    public ServiceLocator(final Context ctx) {
        this.ctx = ctx;
    }

    public synchronized void register(final Class<?> type, final ObjectFactory factory) {
        factories.put(type, factory);
    }

    public synchronized Object getOrBuild(final Class<?> type) {
        Object value = built.get(type);
        if (value != null) {
            return value;
        }
        final ObjectFactory factory = factories.get(type);
        if (factory == null) {
            throw new IllegalArgumentException("Unknown dependency for " + type);
        }
        value = factory.create();
        if (factory.isSingleton()) {
            built.put(type, value);
        }
        return value;
    }
}
