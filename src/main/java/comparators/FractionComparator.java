/*
 * Orders two strings word by word after the three single-character keys of fractionMap have been
 * rewritten to their comma-led digit strings in both inputs. compare does the rewriting, splits
 * each result into words with splitWords and hands each pair of words at the same position to
 * compareItems. The first pair that does not tie decides the result. When every position ties, the
 * two unrewritten inputs are compared as plain strings.
 */
package comparators;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.Map;

import app.sort.SortOrder;
import app.sort.SortOrderKt;
import app.sort.StringComparer;
import app.sort.StringUtilsKt;

public final class FractionComparator implements StringComparer {
    public static final Companion Companion = new Companion(null);
    // we will replace these strings and compare the numbers they represent
    private static final Map fractionMap = MapsKt
            .mapOf(TuplesKt.to("\u2153", ",3"),
                    TuplesKt.to("\u00bd", ",5"),
                    TuplesKt.to("\u2154", ",6"));

    /**
     * Equal words tie, including two nulls. A missing word is null because it lies past the end of
     * its list, and it gives its own side the _SORTED_UPWARDS result, so the side that ran out of
     * words first wins.
     */
    private final SortOrder compareItems(String item1, String item2) {
        if (Intrinsics.areEqual(item1, item2)) {
            return SortOrder.EQUAL;

        }

        if (item1 == null) {
            return SortOrder.LEFT_IS_SORTED_UPWARDS;

        }

        if (item2 == null) {
            return SortOrder.RIGHT_IS_SORTED_UPWARDS;

        }

        if (StringUtilsKt.isNumeric(item1) && StringUtilsKt.isNumeric(item2)) {
            // Numeric words compare as longs. A tie such as "07" against "7" falls back to
            // StringsKt.compareTo.
            SortOrder order = SortOrderKt.toSortOrder(Intrinsics.compare(Long.parseLong(item1), Long.parseLong(item2)));
            // Example: "07" against "7" ties as 7 and 7, then the text comparison sees '0' before
            // '7', so the negative result goes to toSortOrder.
            return order == SortOrder.EQUAL ? SortOrderKt.toSortOrder(StringsKt.compareTo(item1, item2, true)) : order;

        } else {
            // Two non-numeric words, or one numeric and one not, compare as text ignoring case, so
            // "Apple" and "apple" tie here.
            return SortOrderKt.toSortOrder(StringsKt.compareTo(item1, item2, true));
        }

    }

    @Override
    public SortOrder compare(String left, String right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        String input1 = left;
        String input2 = right;
        // Each entry's replacement is case-sensitive and is applied to both inputs in turn, so
        // both sides see the same rewritten forms before splitting.
        Iterator iterator = fractionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            input1 = StringsKt.replace(input1, (String) entry.getKey(), (String) entry.getValue(), false);
            input2 = StringsKt.replace(input2, (String) entry.getKey(), (String) entry.getValue(), false);

        }

        // end is the larger word count, e.g. 2 and 3 words give end 3, so positions 0 to 3 are
        // visited.
        int end = Math.max(StringUtilsKt.splitWords(input1).size(), StringUtilsKt.splitWords(input2).size());
        int index = 0;

        if (end >= 0) {
            while (true) {
                // index runs from 0 to end inclusive, so the last round reads past both lists and gets
                // null for each.
                SortOrder sortOrder = compareItems((String) CollectionsKt.getOrNull(StringUtilsKt.splitWords(input1), index),
                        (String) CollectionsKt.getOrNull(StringUtilsKt.splitWords(input2), index));

                if (sortOrder != SortOrder.EQUAL) {
                    return sortOrder;
                }

                if (index == end) {
                    // Every word pair tied, so the original inputs decide by case-sensitive
                    // String.compareTo. For example, "Size a" and "Size A" differ here even though
                    // compareItems tied each of their words.
                    return SortOrderKt.toSortOrder(left.compareTo(right));
                }

                if (index == end) {
                    break;
                }
                index++;

            }

        }

        return SortOrder.EQUAL;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
