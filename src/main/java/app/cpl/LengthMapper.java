/*
 * Maps a row to the Long in its first column for the selectByLengths query. When that column is
 * SQL NULL, checkNotNull throws a NullPointerException. CplDatabase passes the shared INSTANCE as
 * the mapper.
 */
package app.cpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.cash.sqldelight.db.SqlCursor;

final class LengthMapper extends Lambda implements Function1 {
    public static final LengthMapper INSTANCE = new LengthMapper();

    LengthMapper() {
        super(1);
    }

    public final Long readLength(SqlCursor sqlCursor) {
        Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
        Long length = sqlCursor.getLong(0);
        Intrinsics.checkNotNull(length);
        return length;
    }

    @Override
    public Object invoke(Object o) {
        return readLength((SqlCursor) o);
    }
}
