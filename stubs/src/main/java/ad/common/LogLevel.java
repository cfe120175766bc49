// Stand-in for the IAB SDK's log level: only the levels ad.vast.VastLog uses (in rising order).
package ad.common;

public enum LogLevel {
    debug,
    error
}
