// Stand-in for an obfuscated androidx.work class (the operation's success state, z_2): only the type io.sentry.a3
// checks for.
package androidx.work;

import state.LifecycleStateEvent;

public class z_2 extends LifecycleStateEvent {
}
