// Stand-in for Room's TableInfo: only what app.ads.CacheTable calls; read() asks SQLite's PRAGMAs.
package schema;

import android.database.Cursor;

import storage.SqlDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public final class TableSchema {
    public final String name;
    public final Map<String, ColumnSchema> columns;
    public final Set<ForeignKeySchema> foreignKeys;
    public final Set<IndexSchema> indices;

    public TableSchema(final String name, final Map<String, ColumnSchema> columns, final Set<ForeignKeySchema> foreignKeys,
                       final Set<IndexSchema> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** The table as the database has it: columns, foreign keys and the indices made by CREATE INDEX. */
    public static TableSchema read(final SqlDatabase db, final String tableName) {
        final Map<String, ColumnSchema> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                final String column = c.getString(1);
                columns.put(column, new ColumnSchema(c.getInt(5), column, c.getString(2), c.getString(4),
                        c.getInt(3) != 0, 2));
            }
        }
        // Rows of one foreign key share its id and are ordered by seq.
        final Map<Integer, String[]> keyInfo = new TreeMap<>();
        final Map<Integer, List<String>> from = new TreeMap<>();
        final Map<Integer, List<String>> to = new TreeMap<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                final int id = c.getInt(0);
                keyInfo.put(id, new String[]{c.getString(2), c.getString(6), c.getString(5)});
                from.computeIfAbsent(id, k -> new ArrayList<>()).add(c.getString(3));
                to.computeIfAbsent(id, k -> new ArrayList<>()).add(c.getString(4));
            }
        }
        final Set<ForeignKeySchema> foreignKeys = new HashSet<>();
        for (final Map.Entry<Integer, String[]> key : keyInfo.entrySet()) {
            final String[] info = key.getValue();
            foreignKeys.add(new ForeignKeySchema(info[0], info[1], info[2], from.get(key.getKey()), to.get(key.getKey())));
        }
        final Set<IndexSchema> indices = new HashSet<>();
        try (Cursor c = db.query("PRAGMA index_list(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                // origin "c" is CREATE INDEX; "pk" and "u" are made by the table itself.
                if (!"c".equals(c.getString(3))) continue;
                final String index = c.getString(1);
                final List<String> indexColumns = new ArrayList<>();
                try (Cursor ic = db.query("PRAGMA index_info(`" + index + "`)")) {
                    while (ic.moveToNext()) indexColumns.add(ic.getString(2));
                }
                indices.add(new IndexSchema(index, indexColumns, c.getInt(2) != 0));
            }
        }
        return new TableSchema(tableName, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof TableSchema)) return false;
        final TableSchema t = (TableSchema) o;
        return name.equals(t.name) && columns.equals(t.columns) && foreignKeys.equals(t.foreignKeys)
                && indices.equals(t.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices="
                + indices + "}";
    }
}
