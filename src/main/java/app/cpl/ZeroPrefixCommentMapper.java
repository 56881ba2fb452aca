/*
 * Reads the first column of a row as a string for the nearest-zero-count comment query. Its body
 * matches CommentMapper's, and a SQL NULL comment makes checkNotNull throw a NullPointerException.
 */
package app.cpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.cash.sqldelight.db.SqlCursor;

final class ZeroPrefixCommentMapper extends Lambda implements Function1 {
    public static final ZeroPrefixCommentMapper INSTANCE = new ZeroPrefixCommentMapper();

    ZeroPrefixCommentMapper() {
        super(1);
    }

    public final String readComment(SqlCursor sqlCursor) {
        Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
        String comment = sqlCursor.getString(0);
        Intrinsics.checkNotNull(comment);
        return comment;
    }

    @Override
    public Object invoke(Object o) {
        return readComment((SqlCursor) o);
    }
}
