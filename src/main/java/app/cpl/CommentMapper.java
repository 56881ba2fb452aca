package app.cpl;

import Nk.Function1;
import Ok.Intrinsics;
import Ok.Lambda;
import Z1.SqlCursor;

/**
 * Maps a row of the comment-by-prefix query.
 */
final class CommentMapper extends Lambda implements Function1 {
    public static final CommentMapper INSTANCE = new CommentMapper();

    CommentMapper() {
        super(1);
    }

    public final String readComment(SqlCursor sqlCursor) {
        Intrinsics.g(sqlCursor, "cursor");
        // Column 0 is the comment, the only column the SELECT returns.
        String string = sqlCursor.getString(0);
        Intrinsics.d(string);
        return string;
    }

    @Override
    public Object invoke(Object o) {
        return readComment((SqlCursor) o);
    }
}
