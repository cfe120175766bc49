// Stand-in for kotlinx.coroutines' AVAILABLE_PROCESSORS: only the count concurrent.scheduler.IoDispatcher reads.
package runtime;

public final class SystemSettings {
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
