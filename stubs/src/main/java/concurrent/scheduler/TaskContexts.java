// Stand-in for kotlinx.coroutines' scheduler constants (TasksKt): the two task contexts (b = 1 blocking,
// 0 non-blocking) and the pool sizes that concurrent/scheduler/* read.
package concurrent.scheduler;

import androidx.work.t_2;

public final class TaskContexts {
    public static final t_2 NON_BLOCKING = new t_2(0);
    public static final t_2 BLOCKING = new t_2(1);
    public static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    public static final int MAX_POOL_SIZE = 2097150;
}
