// Stand-in for the Facebook SDK's CrashShieldHandler: only what app.sdk.bridge.SdkBootstrap calls; nothing is ever
// disabled and errors are dropped.
package c4;

public final class ExceptionLogger {
    public static boolean isRecursing(Object owner) {
        return false;
    }

    public static void logError(Object owner, Throwable error) {
    }
}
