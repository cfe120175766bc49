// Stand-in for androidx.sqlite's SupportSQLiteDatabase: only what app.ads.CacheTable and schema.TableSchema call,
// over a framework SQLiteDatabase.
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SqlDatabase {
    private final SQLiteDatabase database;

    public SqlDatabase(final SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(final String sql) {
        database.execSQL(sql);
    }

    public Cursor query(final String sql) {
        return database.rawQuery(sql, null);
    }
}
