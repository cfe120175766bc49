// Stand-in for an SDK work result (WorkStateEvent here): only the code (0 = success) and result io.sentry.a3 reads.
package app.ads;

public class WorkStateEvent {
    public final int code;
    public final Object result;

    public WorkStateEvent(final int code, final Object result) {
        this.code = code;
        this.result = result;
    }
}
