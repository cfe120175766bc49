package concurrent.scheduler;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Sends all work to the shared scheduler marked BLOCKING. dispatch and dispatchYield differ only
 * in the final flag passed to the scheduler's dispatch.
 */
public final class DefaultDispatcher extends CoroutineDispatcher {
    public static final DefaultDispatcher INSTANCE;

    static {
        INSTANCE = new DefaultDispatcher();
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        SharedScheduler.INSTANCE.scheduler.dispatch(runnable, TaskContexts.BLOCKING, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        SharedScheduler.INSTANCE.scheduler.dispatch(runnable, TaskContexts.BLOCKING, true);
    }
}
