// Stand-in for an obfuscated androidx.concurrent-futures CallbackToFutureAdapter.Completer: only the fields
// app.dispatch.DispatchLambda (kind 0) reads and clears; the future's three calls complete nothing and say false.
package p;

public final class i_2 {
    public Object a;
    public Future b;
    public Object c;
    public boolean d;

    // The SafeFuture the completer sets; c is its delegate.
    public static final class Future {
        public Delegate c;
    }

    // The delegate future: cancel, l = setException, k = set.
    public static final class Delegate {
        /**
         * androidx's AbstractResolvableFuture.cancel returns true when it cancels a pending
         * future; this one never does.
         */
        public boolean cancel(boolean mayInterrupt) {
            return false;
        }

        public boolean l(Throwable throwable) {
            return false;
        }

        public boolean k(Object value) {
            return false;
        }
    }
}
