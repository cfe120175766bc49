// Stand-in for an SDK task that can be cancelled: only cancel, which io.sentry.a3 calls.
package task;

public interface CancellableTask {
    void cancel();
}
