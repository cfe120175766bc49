/*
 * Base for adapter registries: it holds the config given at construction, plus a settable ad
 * loader, a lifecycle listener and a concurrent cache that subclasses share.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractAdapterRegistry implements AdapterRegistry {

    public final AdapterConfig config;

    public loader.AdLoader adLoader;

    public lifecycle.LifecycleStateEvent listener;

    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public AbstractAdapterRegistry(AdapterConfig config) {
        this.config = config;
    }
}
