/*
 * Builds the SQL text for a multi-row INSERT. It appends one parenthesised group of question marks
 * per record to the given query prefix and refuses any request for more than 999 placeholders.
 */
package app.sqlite.batch;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlaceholderBuilder {
    public static final PlaceholderBuilder INSTANCE = new PlaceholderBuilder();

    private PlaceholderBuilder() {
    }

    public final String buildPlaceholders(String query, int columnCount, int rowCount) {
        Intrinsics.checkNotNullParameter(query, "query");
        if (columnCount * rowCount > 999) {
            throw new IllegalArgumentException("Max 999 values allowed");
        }
        StringBuilder sb = new StringBuilder(query);
        char[] marks = new char[columnCount];
        for (int i = 0; i < columnCount; i++) {
            marks[i] = '?';
        }
        // one "(?,?,...)" group per record
        String group = ArraysKt.joinToString(marks, ",", "(", ")", -1, "...", null);
        // Counting 1 until rowCount gives rowCount - 1. So columnCount 2 and rowCount 3 yield
        // "(?,?),(?,?),(?,?)", and a rowCount of 0 or 1 still yields one group.
        int separatedCount = CollectionsKt.count(RangesKt.until(1, rowCount));
        for (int i = 0; i < separatedCount; i++) {
            sb.append(group);
            sb.append(",");
        }
        sb.append(group);
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
