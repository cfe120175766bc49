// Stand-in for an obfuscated androidx.work class (the operation's failure state, x_2): only the cause a that
// io.sentry.a3 reads.
package androidx.work;

import state.LifecycleStateEvent;

public class x_2 extends LifecycleStateEvent {
    public final Throwable a;

    public x_2(final Throwable a) {
        this.a = a;
    }
}
