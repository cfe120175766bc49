// Stand-in for kotlinx.coroutines' ExecutorCoroutineDispatcher under its obfuscated name, with the obfuscated
// member names that concurrent/scheduler/* override: o = dispatch, p = dispatchYield, s = executor.
package kotlinx.coroutines;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;

public abstract class c_2 extends ExecutorCoroutineDispatcher {

    public abstract void o(CoroutineContext context, Runnable block);

    public abstract void p(CoroutineContext context, Runnable block);

    public abstract Executor s();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        o(context, block);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        p(context, block);
    }

    @Override
    public Executor getExecutor() {
        return s();
    }
}
