// Stand-in for a bundled library's (renamed kotlinx-coroutines-style) set-up call: only the initialize() that
// app.dispatch2.StartupTaskDispatcher (default branch) calls; no real package has this name, so it does nothing.
package coroutines;

public final class CoroutineScopeFactory {

    public static void initialize() {
    }
}
