/*
 * Builds a TaskRunnerImpl from a TaskCreator resolved through the locator, the job executor of the
 * executor provider, and a new TaskOptions.
 */
package com.vungle.ads;

import org.jetbrains.annotations.NotNull;

public final class TaskRunnerFactory extends ObjectFactory {
    final ServiceLocator serviceLocator;

    public TaskRunnerFactory(ServiceLocator serviceLocator) {
        super(serviceLocator, true);
        this.serviceLocator = serviceLocator;
    }

    @Override // com.vungle.ads.ObjectFactory
    @NotNull
    public com.vungle.ads.internal.task.TaskRunner create() {
        // Both dependencies come from getOrBuild before the runner is built; the provider must be
        // a DefaultExecutorProvider, or the cast throws ClassCastException.
        return new com.vungle.ads.internal.task.TaskRunnerImpl((com.vungle.ads.internal.task.TaskCreator) this.serviceLocator.getOrBuild(com.vungle.ads.internal.task.TaskCreator.class), ((com.vungle.ads.internal.executor.DefaultExecutorProvider) ((com.vungle.ads.internal.executor.ExecutorProvider) this.serviceLocator.getOrBuild(com.vungle.ads.internal.executor.ExecutorProvider.class))).getJobExecutor(), new com.vungle.ads.internal.task.TaskOptions());
    }
}
