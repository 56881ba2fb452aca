/*
 * Compares two possibly null strings for sorting. A null sorts before any string; otherwise the
 * trimmed strings are passed to each registered comparer in order until one returns a SortOrder.
 */
package app.sort;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class StringComparisonKt {
    public static final int compareStrings(String left, String right) {
        SortOrder result;
        if (left == null && right == null) {
            return SortOrder.EQUAL.getValue();
        }
        if (left == null) {
            return SortOrder.LEFT_IS_SORTED_UPWARDS.getValue();
        }
        if (right == null) {
            return SortOrder.RIGHT_IS_SORTED_UPWARDS.getValue();
        }
        // Trimming means "  12 " and "12" reach the comparers as the same text.
        String trimmedLeft = StringsKt.trim(left).toString();
        String trimmedRight = StringsKt.trim(right).toString();
        List<StringComparer> comparers = ComparisonRegistry.INSTANCE.getComparers();
        Iterator<StringComparer> iterator = comparers.iterator();
        // The first comparer that gives a result decides; failing comparers are skipped.
        while (true) {
            if (!iterator.hasNext()) {
                result = null;
                break;
            }
            StringComparer comparer = iterator.next();
            try {
                result = comparer.compare(trimmedLeft, trimmedRight);
            } catch (Throwable unused) {
                result = null;
            }
            if (result != null) {
                break;
            }
        }
        SortOrder sortOrder = result;
        if (sortOrder != null) {
            return sortOrder.getValue();
        }
        // If no comparer gives an answer, the comparison fails with this exception rather than
        // returning equal.
        throw new NoSuchElementException("No element of the collection was transformed to a non-null value.");
    }
}
