/*
 * Answers CplLookup calls with the CplDatabase taken once from the provider in the constructor.
 */
package app.cpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CplLookupImpl implements CplLookup {
    private final CplDatabase database;

    public CplLookupImpl(CplDatabaseProvider cplDatabase) {
        Intrinsics.checkNotNullParameter(cplDatabase, "cplDatabase");
        this.database = cplDatabase.database();
    }

    @Override
    public int lookupLength(List prefixList) {
        Intrinsics.checkNotNullParameter(prefixList, "prefixList");
        List rows = database.selectByLengths(prefixList).executeAsList();
        // Only the first row is used, and the SQL has no ORDER BY. When several prefixes match,
        // the length comes from whichever row the database returns first.
        Long length = rows.isEmpty() ? null : (Long) rows.get(0);
        // Falls back to a length of 7 when no prefix matches.
        return length != null ? (int) length.longValue() : 7;
    }

    @Override
    public String lookupComment(long prefix, long precedingZeroes) {
        String comment;
        // Prefix 0 goes to the nearest-zero-count query. Any other prefix first tries an exact
        // range match, then retries once with its last digit dropped, for example 4915 and then
        // 491. A second miss returns null. executeAsOneOrNull throws if more than one row matches.
        if (prefix == 0) {
            comment = (String) database.selectCommentByZeroPrefix(precedingZeroes).executeAsOneOrNull();
        } else {
            comment = (String) database.selectCommentByPrefix(prefix, precedingZeroes).executeAsOneOrNull();
            if (comment == null) {
                comment = (String) database.selectCommentByPrefix(prefix / 10, precedingZeroes).executeAsOneOrNull();
            }
        }
        return comment;
    }
}
