// Stand-in for the Vungle SDK's DefaultExecutorProvider: only the two executors com.vungle.ads.PlatformInfoFactory
// and TaskRunnerFactory take (single background threads).
package com.vungle.ads.internal.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DefaultExecutorProvider implements ExecutorProvider {
    private final Executor uaExecutor = Executors.newSingleThreadExecutor();
    private final Executor jobExecutor = Executors.newSingleThreadExecutor();

    public Executor getUaExecutor() {
        return uaExecutor;
    }

    public Executor getJobExecutor() {
        return jobExecutor;
    }
}
