package sqlite;

import androidx.sqlite.SQLiteStatement;

public abstract class SqliteBindings {
    public static void bindNulls(SQLiteStatement stmt, int i, int i2, int i3, int i4) {
        stmt.bindNull(i);
        stmt.bindNull(i2);
        stmt.bindNull(i3);
        stmt.bindNull(i4);
    }
}
