// Stand-in for Room's TableInfo.Index: only what app.ads.CacheTable and schema.TableSchema use.
package schema;

import java.util.List;
import java.util.Objects;

public final class IndexSchema {
    public final String name;
    public final List<String> columns;
    public final boolean unique;

    public IndexSchema(final String name, final List<String> columns, final boolean unique) {
        this.name = name;
        this.columns = columns;
        this.unique = unique;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof IndexSchema)) return false;
        final IndexSchema i = (IndexSchema) o;
        return unique == i.unique && name.equals(i.name) && columns.equals(i.columns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, unique);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
    }
}
