/*
 * Factory for the service locator that returns a new ReadinessService on each create, built with
 * no dependencies; the true flag goes to ObjectFactory.
 */
package com.vungle.ads;

import org.jetbrains.annotations.NotNull;

public final class ReadinessFactory extends ObjectFactory {
    @Override // com.vungle.ads.ObjectFactory
    @NotNull
    public services.ReadinessService create() {
        return new services.ReadinessService();
    }

    public ReadinessFactory(ServiceLocator serviceLocator) {
        super(serviceLocator, true);
    }
}
