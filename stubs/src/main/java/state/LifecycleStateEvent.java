// Stand-in for androidx.work's Operation.State (named LifecycleStateEvent here): only the base type io.sentry.a3
// passes states as.
package state;

public class LifecycleStateEvent {
}
