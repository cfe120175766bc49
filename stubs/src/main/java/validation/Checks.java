// Stand-in for kotlinx.coroutines' checkParallelism: only what concurrent.scheduler.IoDispatcher calls.
package validation;

public final class Checks {
    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
