// Stand-in for the IAB SDK's Logger: only what ad.vast.VastLog uses; writes to android.util.Log from the shared
// level up.
package ad.common;

import android.util.Log;

public class Logger {
    public static LogLevel level = LogLevel.error;

    public final String tag;

    public Logger(final String tag) {
        this.tag = tag;
    }

    public void log(final LogLevel logLevel, final String subTag, final String message, final Object... args) {
        if (logLevel.ordinal() < level.ordinal()) {
            return;
        }
        final String text = "[" + subTag + "] " + (args.length == 0 ? message : String.format(message, args));
        if (logLevel == LogLevel.error) {
            Log.e(tag, text);
        } else {
            Log.d(tag, text);
        }
    }
}
