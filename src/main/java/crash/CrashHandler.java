/*
 * Sits in front of the handler that was installed before it. It always logs first and then
 * forwards the same thread and throwable, so logging adds to the crash path and does not replace
 * it.
 */
package crash;

import app.core.GameHelper;

/**
 * The game's default uncaught-exception handler: logs the exception through GameHelper.logException
 * and then passes it on to the handler that was installed before, so the usual crash handling still
 * happens.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(final Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        // Logging is guarded on its own, so an error inside the logger cannot keep the exception
        // from reaching previous.
        try {
            GameHelper.logException("EH_unc", throwable);
        } catch (Throwable ignored) {
        }
        // A null previous means the exception ends here after logging and no other handler sees
        // it.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
