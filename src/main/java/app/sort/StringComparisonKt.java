package app.sort;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class StringComparisonKt {
    /**
     * Null sorts first: a null left gives -1, a null right gives 1, and two nulls are equal.
     */
    public static final int compareStrings(String str, String str2) {
        SortOrder next;
        if (str == null && str2 == null) {
            return SortOrder.EQUAL.getValue();
        }
        if (str == null) {
            return SortOrder.LEFT_IS_SORTED_UPWARDS.getValue();
        }
        if (str2 == null) {
            return SortOrder.RIGHT_IS_SORTED_UPWARDS.getValue();
        }
        String strTrim = StringsKt.trim(str).toString();
        String strTrim2 = StringsKt.trim(str2).toString();
        // Registry order sets priority, so year-month is tried before size, range and fraction.
        List<StringComparer> comparers = ComparisonRegistry.INSTANCE.getComparers();
        Iterator<StringComparer> it = comparers.iterator();
        // The first comparer that gives a result decides; failing comparers are skipped.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            StringComparer stringComparer = (StringComparer) it.next();
            try {
                next = stringComparer.compare(strTrim, strTrim2);
            } catch (Throwable unused) {
                next = null;
            }
            if (next != null) {
                break;
            }
        }
        SortOrder sortOrder = next;
        if (sortOrder != null) {
            return sortOrder.getValue();
        }
        // Reached when every comparer returns null or throws; callers get an exception, not a
        // default order.
        throw new NoSuchElementException("No element of the collection was transformed to a non-null value.");
    }
}
