package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A null value is always bound through w0, so null never reaches Q or d.
 */
public abstract class SqlBindingsKt {

    /**
     * Binds value at position index as a long, or binds null when value is null
     */
    public static final void bindOptionalLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value != null) {
            statement.bindLong(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    /**
     * Binds value at position index as a string, or binds null when value is null
     */
    public static final void bindOptionalString(SupportSQLiteStatement statement, int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }
}
