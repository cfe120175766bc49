// Stand-in for kotlinx.coroutines' hexAddress: only what concurrent.scheduler.RunnableTask calls.
package debug;

public final class DebugText {
    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
