// Stand-in for kotlinx.coroutines' LimitedDispatcher: only the constructor concurrent.scheduler.IoDispatcher
// calls; it hands every block to the wrapped dispatcher without counting.
package runtime;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class BoundedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;

    public BoundedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    /**
     * kotlinx.coroutines' LimitedDispatcher runs at most parallelism of its blocks at once; here
     * nothing reads parallelism.
     */
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }
}
