// Stand-in for an SDK request callback: only the result and error calls that request.ResultRunnable and
// dispatch.DispatchRunnable (posted by io.sentry.a3) make.
package callback;

public interface RequestCallback {
    void onResult(Object result);

    void onError(int code);
}
