/*
 * Supplies the Dispatchers.IO singleton. Its dispatch, dispatchYield and Executor.execute all
 * forward to IO_DISPATCHER, which class initialization sets once. That target is
 * DefaultDispatcher.INSTANCE, which sends work to the shared scheduler marked BLOCKING, either
 * directly or through a BoundedDispatcher capped at the computed parallelism. The object serves as
 * its own executor and refuses to close.
 */
package concurrent.scheduler;

import com.facebook.internal.a0_2;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import runtime.BoundedDispatcher;
import runtime.SystemSettings;

import validation.Checks;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {

    public static final IoDispatcher INSTANCE;

    static {
        INSTANCE = new IoDispatcher();
        DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
        CoroutineDispatcher coroutineDispatcher = defaultDispatcher;
        int coresCount = SystemSettings.PROCESSOR_COUNT;
        // The default passed to a0_2.n0 is the larger of 64 and the processor count: 64 with 8
        // processors, 96 with 96.
        int parallelism = a0_2.n0("kotlinx.coroutines.io.parallelism", 64 >= coresCount ? 64 : coresCount, 0, 0, 12);
        Checks.checkParallelism(parallelism);
        // Below MAX_POOL_SIZE the default dispatcher is wrapped and capped at parallelism. Otherwise the
        // default dispatcher is used as is.
        if (parallelism < TaskContexts.MAX_POOL_SIZE) {
            Checks.checkParallelism(parallelism);
            coroutineDispatcher = new BoundedDispatcher(defaultDispatcher, parallelism);
        }
        // IO_DISPATCHER is declared after this block with no initializer, so this assignment
        // stands. Giving that declaration an initializer would overwrite it.
        IO_DISPATCHER = coroutineDispatcher;
    }

    public static final CoroutineDispatcher IO_DISPATCHER;

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public final Executor getExecutor() {
        return this;
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }


    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        IO_DISPATCHER.dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        IO_DISPATCHER.dispatchYield(coroutineContext, runnable);
    }

    /**
     * Goes through dispatch with an empty context, so Executor callers get the same routing as
     * coroutine dispatch.
     */
    @Override
    public final void execute(Runnable runnable) {
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }
}
