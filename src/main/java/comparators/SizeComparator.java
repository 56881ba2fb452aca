/*
 * Orders strings by the size labels found among their words, using a label's position in the sizes
 * list as its rank. compare first makes sure at least one side contains a listed word, and returns
 * null otherwise. It then walks both word lists position by position and lets compareListed decide
 * each pair. If a pair differs and neither word is listed, compareListed returns null, which ends
 * the whole comparison with null. The same list feeds the range pattern in RangeComparator through
 * getSizes.
 */
package comparators;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.sort.SortOrder;
import app.sort.StringComparer;
import app.sort.StringUtilsKt;

public final class SizeComparator implements StringComparer {
    public static final Companion Companion = new Companion(null);
    // Known size labels, ordered from smallest to largest.
    private static final List sizes = CollectionsKt.listOf(new String[]{"XXXXS", "EEEES", "4XS", "4ES", "XXXS", "EEES", "3XS", "3ES", "XXS", "EES", "2XS", "2ES", "XS", "ES", "S", "SM", "MS", "M", "MD", "R", "ML", "LM", "L", "LG", "XL", "EL", "XXL", "EEL", "2XL", "2EL", "XXXL", "EEEL", "3XL", "3EL", "XXXXL", "EEEEL", "4XL", "4EL", "XXXXXL", "EEEEEL", "5XL", "5EL"});

    public static final List getSizes() {
        return sizes;
    }

    /**
     * Equal words or two nulls tie, and a missing word gives its own side the _SORTED_UPWARDS
     * result. Two different unlisted words give null.
     */
    private final SortOrder compareListed(String item1, String item2) {
        if (Intrinsics.areEqual(item1, item2)) {
            return SortOrder.EQUAL;

        }

        if (item1 == null) {
            return SortOrder.LEFT_IS_SORTED_UPWARDS;

        }

        if (item2 == null) {
            return SortOrder.RIGHT_IS_SORTED_UPWARDS;

        }

        if (!sizes.contains(item1) && !sizes.contains(item2)) {
            return null;
        }

        if (sizes.contains(item1) && !sizes.contains(item2)) {
            // A listed label against an unlisted word: a numeric word gets the upwards result over
            // the label, and any other word loses to it. For example, "M" against "32" returns
            // RIGHT_IS_SORTED_UPWARDS, while "M" against "Blue" returns LEFT_IS_SORTED_UPWARDS.
            return StringUtilsKt.isNumeric(item2) ? SortOrder.RIGHT_IS_SORTED_UPWARDS : SortOrder.LEFT_IS_SORTED_UPWARDS;
        }

        if (sizes.contains(item2) && !sizes.contains(item1)) {
            return StringUtilsKt.isNumeric(item1) ? SortOrder.LEFT_IS_SORTED_UPWARDS : SortOrder.RIGHT_IS_SORTED_UPWARDS;
        }

        // When both words are listed, the smaller index wins, e.g. "S" (14) against "L" (22) gives
        // LEFT_IS_SORTED_UPWARDS.
        int index1 = sizes.indexOf(item1);
        int index2 = sizes.indexOf(item2);
        return index1 > index2 ? SortOrder.RIGHT_IS_SORTED_UPWARDS
                : index2 > index1 ? SortOrder.LEFT_IS_SORTED_UPWARDS : SortOrder.EQUAL;

    }

    @Override
    public SortOrder compare(String left, String right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        List words1 = StringUtilsKt.splitWords(left);
        List words2 = StringUtilsKt.splitWords(right);

        // Breaking out of leftListed skips the scan of the right words, because one listed word on
        // either side is enough. Only when neither scan finds a listed word does control reach
        // return null.
        anyListed:
        {
            leftListed:
            {
                Iterable words1Iterable = words1;

                if (!(words1Iterable instanceof Collection) || !((Collection) words1Iterable).isEmpty()) {
                    Iterator iterator1 = words1Iterable.iterator();

                    while (iterator1.hasNext()) {
                        Object element = iterator1.next();
                        String word = (String) element;

                        if (SizeComparator.sizes.contains(word)) {
                            break leftListed;
                        }

                    }

                }

                Iterable words2Iterable = words2;

                if (!(words2Iterable instanceof Collection) || !((Collection) words2Iterable).isEmpty()) {
                    Iterator iterator2 = words2Iterable.iterator();

                    while (iterator2.hasNext()) {
                        Object element = iterator2.next();
                        String word = (String) element;

                        if (SizeComparator.sizes.contains(word)) {
                            break anyListed;
                        }

                    }

                }

                return null;

            }

        }

        // index runs from 0 to end inclusive. At end both lists give null, which counts as equal.
        int end = Math.max(words1.size(), words2.size());
        int index = 0;

        if (end >= 0) {
            while (true) {

                // Example: "Shirt M" against "Shirt L" ties on "Shirt", then M (17) against L (22)
                // returns LEFT_IS_SORTED_UPWARDS. "Blue M" against "Red L" returns null at index
                // 0, because "Blue" and "Red" are both unlisted.
                SortOrder sortOrder = compareListed((String) CollectionsKt.getOrNull(words1, index), (String) CollectionsKt.getOrNull(words2, index));

                if (sortOrder != SortOrder.EQUAL) {
                    return sortOrder;
                }

                if (index == end) {
                    return SortOrder.EQUAL;
                }

                if (index == end) {
                    break;
                }

                index++;

            }

        }

        return null;

    }

    public static final class Companion {
        public final List getSizes() {
            return SizeComparator.getSizes();

        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
