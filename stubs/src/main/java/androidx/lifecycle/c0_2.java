// Stand-in for androidx.lifecycle's LiveData under an obfuscated name (c0_2): only the lock a, the pending value f,
// the unset marker k and the posting runnable j that io.sentry.a3 uses; j moves the pending value into value.
package androidx.lifecycle;

public class c0_2 {
    public static final Object k = new Object();

    public final Object a = new Object();
    public volatile Object f = k;
    public volatile Object value = k;

    public final Runnable j = () -> {
        final Object pending;
        synchronized (a) {
            pending = f;
            f = k;
        }
        // Only the value is stored. LiveData's own runnable calls setValue instead, which checks
        // for the main thread, bumps the version and notifies observers.
        value = pending;
    };
}
