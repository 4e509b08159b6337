/*
 * Binds SQL NULL to four parameter positions of one prepared statement, in the order given.
 */
package sqlite;

import androidx.sqlite.SQLiteStatement;

public abstract class SqliteBindings {
    public static void bindNulls(SQLiteStatement stmt, int firstIndex, int secondIndex, int thirdIndex, int fourthIndex) {
        stmt.bindNull(firstIndex);
        stmt.bindNull(secondIndex);
        stmt.bindNull(thirdIndex);
        stmt.bindNull(fourthIndex);
    }
}
