// Stand-in for an SDK task that hands a result to a request.RequestCallback: only the constructor io.sentry.a3 calls.
package request;

import callback.RequestCallback;

public final class ResultRunnable implements Runnable {
    private final RequestCallback callback;
    private final Object result;

    public ResultRunnable(final Object owner, final RequestCallback callback, final Object result, final int kind) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
