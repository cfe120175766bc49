/*
 * Appends value then separator to the caller's builder, changing it, and returns all its text, not
 * only the new field.
 */
package app.util;

/**
 * Builds one field of a message: appends the value, then the separator. For example "foto_" with 3 and "_" gives
 * "foto_3_".
 */
public final class StringJoiner {
    private StringJoiner() {
    }

    public static String joinWithSeparator(final StringBuilder builder, final Object value, final String separator) {
        return builder.append(value).append(separator).toString();
    }
}
