package app.cpl;

import Nk.Function1;
import Ok.Intrinsics;
import Ok.Lambda;
import Z1.SqlCursor;

/**
 * Maps a row of the length query.
 */
final class LengthMapper extends Lambda implements Function1 {
    public static final LengthMapper INSTANCE = new LengthMapper();

    LengthMapper() {
        super(1);
    }

    public final Long readLength(SqlCursor sqlCursor) {
        Intrinsics.g(sqlCursor, "cursor");
        // Column 0 is the only column, length, that the SELECT returns.
        Long l = sqlCursor.getLong(0);
        Intrinsics.d(l);
        return l;
    }

    @Override
    public Object invoke(Object o) {
        return readLength((SqlCursor) o);
    }
}
