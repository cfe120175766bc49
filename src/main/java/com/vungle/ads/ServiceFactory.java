/*
 * Factory for the service locator that wraps the locator's context in a new ContextService on each
 * create, reading ctx through the locator reference it keeps itself.
 */
package com.vungle.ads;

import org.jetbrains.annotations.NotNull;

public final class ServiceFactory extends ObjectFactory {
    final ServiceLocator serviceLocator;

    public ServiceFactory(ServiceLocator serviceLocator) {
        super(serviceLocator, true);
        this.serviceLocator = serviceLocator;
    }

    @Override // com.vungle.ads.ObjectFactory
    @NotNull
    public services.ContextService create() {
        return new services.ContextService(this.serviceLocator.ctx);
    }
}
