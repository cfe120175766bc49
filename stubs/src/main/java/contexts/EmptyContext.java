// Stand-in for kotlin-stdlib's EmptyCoroutineContext: only the INSTANCE concurrent.scheduler.IoDispatcher passes.
package contexts;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContext {
    public static final CoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;
}
