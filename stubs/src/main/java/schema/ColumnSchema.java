// Stand-in for Room's TableInfo.Column: only what app.ads.CacheTable and schema.TableSchema use.
package schema;

import java.util.Locale;

public final class ColumnSchema {
    /** 0 when the column is not in the primary key, else its 1-based position there. */
    public final int primaryKeyPosition;
    public final String name;
    public final String type;
    public final String defaultValue;
    public final boolean notNull;
    /** 1 when made from the code's expectation, 2 when read from a database. */
    public final int createdFrom;

    public ColumnSchema(final int primaryKeyPosition, final String name, final String type, final String defaultValue,
                        final boolean notNull, final int createdFrom) {
        this.primaryKeyPosition = primaryKeyPosition;
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
        this.notNull = notNull;
        this.createdFrom = createdFrom;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof ColumnSchema)) return false;
        final ColumnSchema c = (ColumnSchema) o;
        return primaryKeyPosition == c.primaryKeyPosition && notNull == c.notNull && name.equals(c.name)
                && upper(type).equals(upper(c.type));
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + upper(type).hashCode();
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition="
                + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }

    private static String upper(final String s) {
        return s == null ? "" : s.toUpperCase(Locale.US);
    }
}
