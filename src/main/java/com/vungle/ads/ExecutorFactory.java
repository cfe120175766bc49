/*
 * Factory for the service locator that returns a new DefaultExecutorProvider on each create;
 * PlatformInfoFactory and TaskRunnerFactory cast the provider back to DefaultExecutorProvider.
 */
package com.vungle.ads;

import org.jetbrains.annotations.NotNull;

public final class ExecutorFactory extends ObjectFactory {
    @Override // com.vungle.ads.ObjectFactory
    @NotNull
    public com.vungle.ads.internal.executor.ExecutorProvider create() {
        return new com.vungle.ads.internal.executor.DefaultExecutorProvider();
    }

    public ExecutorFactory(ServiceLocator serviceLocator) {
        super(serviceLocator, true);
    }
}
