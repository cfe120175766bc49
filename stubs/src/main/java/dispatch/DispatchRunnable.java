// Stand-in for an SDK task that hands an error code to a callback.RequestCallback (not io.bidmachine.DispatchRunnable):
// only the five-argument constructor io.sentry.a3 calls.
package dispatch;

import callback.RequestCallback;

public final class DispatchRunnable implements Runnable {
    private final RequestCallback callback;
    private final int code;

    public DispatchRunnable(final Object owner, final RequestCallback callback, final int code, final int kind,
            final int flags) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onError(code);
    }
}
