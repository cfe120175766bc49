/*
 * Factory for the service locator that returns a new DefaultAdMarkupHandler on each create call;
 * the true flag is handed to ObjectFactory.
 */
package com.vungle.ads;

import org.jetbrains.annotations.NotNull;

public final class AdMarkupFactory extends ObjectFactory {
    @Override // com.vungle.ads.ObjectFactory
    @NotNull
    public markup.AdMarkupHandler create() {
        return new markup.DefaultAdMarkupHandler();
    }

    public AdMarkupFactory(ServiceLocator serviceLocator) {
        super(serviceLocator, true);
    }
}
