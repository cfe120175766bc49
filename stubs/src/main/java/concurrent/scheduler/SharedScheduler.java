// Stand-in for kotlinx.coroutines' DefaultScheduler (the shared scheduler behind Dispatchers.Default): only the
// INSTANCE and its scheduler that concurrent.scheduler.DefaultDispatcher uses.
package concurrent.scheduler;

public final class SharedScheduler {
    public static final SharedScheduler INSTANCE = new SharedScheduler();

    public final TaskScheduler scheduler =
            new TaskScheduler(TaskContexts.CORE_POOL_SIZE, TaskContexts.MAX_POOL_SIZE, "DefaultDispatcher", 60_000_000_000L);
}
