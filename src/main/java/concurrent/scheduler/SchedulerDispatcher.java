package concurrent.scheduler;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * Owns a TaskScheduler built from the constructor arguments, and every task is dispatched as
 * non-blocking.
 */
public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {

  public final TaskScheduler scheduler;

  public SchedulerDispatcher(int corePoolSize, int maxPoolSize, String schedulerName, long idleWorkerKeepAliveNs) {
      this.scheduler = new TaskScheduler(corePoolSize, maxPoolSize, schedulerName, idleWorkerKeepAliveNs);
  }

  @Override
  public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
      this.scheduler.dispatch(runnable, TaskContexts.NON_BLOCKING, false);
  }

  /**
   * Same as dispatch except for the true flag passed to dispatch.
   */
  @Override
  public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
      this.scheduler.dispatch(runnable, TaskContexts.NON_BLOCKING, true);
  }

  /**
   * Exposes the scheduler itself, so work submitted there does not pass through dispatch or
   * dispatchYield.
   */
  @Override
  public final Executor getExecutor() {
      return this.scheduler;
  }
}
