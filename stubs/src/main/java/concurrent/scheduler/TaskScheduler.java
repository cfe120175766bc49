// Stand-in for kotlinx.coroutines' CoroutineScheduler: only the constructor and dispatch that
// concurrent/scheduler/* call; it runs every task on a plain thread pool of the given sizes.
package concurrent.scheduler;

import androidx.work.t_2;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskScheduler implements Executor {
    private final ThreadPoolExecutor pool;

    public TaskScheduler(int corePoolSize, int maxPoolSize, String schedulerName, long idleWorkerKeepAliveNs) {
        pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<>(), r -> new Thread(r, schedulerName));
    }

    /**
     * Ignores taskContext and tailDispatch, which CoroutineScheduler uses to treat blocking tasks
     * and same-worker hand-off differently.
     */
    public void dispatch(Runnable block, t_2 taskContext, boolean tailDispatch) {
        pool.execute(block);
    }

    @Override
    public void execute(Runnable command) {
        dispatch(command, TaskContexts.NON_BLOCKING, false);
    }
}
