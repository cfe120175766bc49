// Stand-in for the Vungle SDK's TaskRunnerImpl: only the constructor com.vungle.ads.TaskRunnerFactory calls; runs
// nothing.
package com.vungle.ads.internal.task;

import java.util.concurrent.Executor;

public class TaskRunnerImpl implements TaskRunner {
    public final TaskCreator creator;
    public final Executor executor;
    public final TaskOptions options;

    public TaskRunnerImpl(final TaskCreator creator, final Executor executor, final TaskOptions options) {
        this.creator = creator;
        this.executor = executor;
        this.options = options;
    }
}
