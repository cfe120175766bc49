// Stand-in for an obfuscated androidx.work interface (the Operation, a0_2): only the in-progress state Q7 that
// io.sentry.a3 publishes.
package androidx.work;

import state.LifecycleStateEvent;

public interface a0_2 {
    LifecycleStateEvent Q7 = new LifecycleStateEvent();
}
