/*
 * Builds an AndroidPlatformInfo from the locator's context and the UA executor of the executor
 * provider that getOrBuild returns.
 */
package com.vungle.ads;

import org.jetbrains.annotations.NotNull;

public final class PlatformInfoFactory extends ObjectFactory {
    final ServiceLocator serviceLocator;

    public PlatformInfoFactory(ServiceLocator serviceLocator) {
        super(serviceLocator, true);
        this.serviceLocator = serviceLocator;
    }

    @Override // com.vungle.ads.ObjectFactory
    @NotNull
    public com.vungle.ads.internal.platform.PlatformInfo create() {
        com.vungle.ads.internal.executor.ExecutorProvider executors = (com.vungle.ads.internal.executor.ExecutorProvider) this.serviceLocator.getOrBuild(com.vungle.ads.internal.executor.ExecutorProvider.class);
        // This cast requires the provider to be a DefaultExecutorProvider, the type that
        // ExecutorFactory builds; any other ExecutorProvider makes it throw ClassCastException
        // before getUaExecutor is reached.
        return new com.vungle.ads.internal.platform.AndroidPlatformInfo(this.serviceLocator.ctx, ((com.vungle.ads.internal.executor.DefaultExecutorProvider) executors).getUaExecutor());
    }
}
