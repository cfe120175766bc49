// Stand-in for an SDK holder of an ad callback: only the callback io.sentry.a3 reads.
package holder;

public class CallbackHolder {
    public Object callback;
}
