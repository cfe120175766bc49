// Stand-in for an obfuscated BidMachine analytics class (its background executor, a_2): only b(task), which
// io.bidmachine.AnalyticsSdk calls; runs the task on a background thread.
package io.bidmachine.analytics;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a_2 {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private a_2() {
    }

    public static void b(final Runnable task) {
        EXECUTOR.execute(task);
    }
}
