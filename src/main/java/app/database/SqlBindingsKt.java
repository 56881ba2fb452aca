package app.database;

import E1.l_2;

/**
 * A null value is always bound through w0, so null never reaches Q or d.
 */
public abstract class SqlBindingsKt {

    /**
     * Binds value at position index as a long, or binds null when value is null
     */
    public static final void bindOptionalLong(l_2 statement, int index, Long value) {
        if (value != null) {
            statement.Q(index, value);
        } else {
            statement.w0(index);
        }
    }

    /**
     * Binds value at position index as a string, or binds null when value is null
     */
    public static final void bindOptionalString(l_2 statement, int index, String value) {
        if (value != null) {
            statement.d(index, value);
        } else {
            statement.w0(index);
        }
    }
}
