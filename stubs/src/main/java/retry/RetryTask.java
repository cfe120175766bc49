// Stand-in for an Appodeal SDK retry task: only start and stop, which io.sentry.a3 calls.
package retry;

public interface RetryTask {
    void start();

    void stop();
}
