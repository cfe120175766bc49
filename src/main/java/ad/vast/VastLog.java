/*
 * Sends VAST debug and error messages, with their format arguments, through one shared Logger
 * named "VastLog".
 */
package ad.vast;

import ad.common.LogLevel;
import ad.common.Logger;

import android.util.Log;

public abstract class VastLog {
    public static final Logger LOGGER = new Logger("VastLog");

    public static void debug(String tag, String message, Object... args) {
        LOGGER.log(LogLevel.debug, tag, message, args);
    }

    public static void error(String tag, String message, Object... args) {
        LOGGER.log(LogLevel.error, tag, message, args);
    }

    public static void setLogLevel(LogLevel level) {
        // Logger.level is static, so this sets the level for the whole Logger class, not only this
        // instance. The change is first logged with the old and new levels.
        Log.d(LOGGER.tag, String.format("Changing logging level. From: %s, To: %s", Logger.level, level));
        Logger.level = level;
    }
}
