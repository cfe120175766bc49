// Stand-in for androidx.sqlite's SupportSQLiteProgram (named StatementBinder here): only the bind calls io.sentry.a3
// makes (bindDouble takes the value first, as a3 calls it).
package binding;

public interface StatementBinder {
    void bindNull(int index);

    void bindBlob(int index, byte[] value);

    void bindDouble(double value, int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);
}
