package concurrent.scheduler;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

/**
 * Owns a TaskScheduler built from the constructor arguments, and every task is dispatched as
 * non-blocking.
 */
public abstract class SchedulerDispatcher extends kotlinx.coroutines.c_2 {

  public final TaskScheduler scheduler;

  public SchedulerDispatcher(int corePoolSize, int maxPoolSize, String schedulerName, long idleWorkerKeepAliveNs) {
      this.scheduler = new TaskScheduler(corePoolSize, maxPoolSize, schedulerName, idleWorkerKeepAliveNs);
  }

  @Override
  public final void o(CoroutineContext coroutineContext, Runnable runnable) {
      this.scheduler.dispatch(runnable, TaskContexts.NON_BLOCKING, false);
  }

  /**
   * Same as o except for the true flag passed to dispatch.
   */
  @Override
  public final void p(CoroutineContext coroutineContext, Runnable runnable) {
      this.scheduler.dispatch(runnable, TaskContexts.NON_BLOCKING, true);
  }

  /**
   * Exposes the scheduler itself, so work submitted there does not pass through o or p.
   */
  @Override
  public final Executor s() {
      return this.scheduler;
  }
}
