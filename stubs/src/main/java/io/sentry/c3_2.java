// Stand-in for an obfuscated Sentry internal (SentryLevel, c3_2) and its logger: only the levels and the log call
// that com.vungle.ads.DispatchingListener makes; logs to android.util.Log.
package io.sentry;

import android.util.Log;

public enum c3_2 {
    DEBUG,
    WARNING;

    public static class Logger {

        public void d(final c3_2 level, final String message, final Object... args) {
            Log.println(level == WARNING ? Log.WARN : Log.DEBUG, "Sentry", String.format(message, args));
        }
    }
}
