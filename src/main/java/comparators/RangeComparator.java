/*
 * Orders strings that begin with a two-digit range such as "10-12", and returns null when it
 * cannot decide. The anchored regex captures the start number (group 1), any text before the
 * separator (group 2), the end (group 3), a following end-of-input or space (group 4) and the rest
 * (group 5). The end is either two digits or one of SizeComparator's size labels. compare ranks a
 * matching string against a non-matching one, then checks start, middle text, end and rest in that
 * order. Numbers compare by value and text by case-sensitive String.compareTo, and the first
 * difference is returned.
 */
package comparators;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.sort.SortOrder;
import app.sort.StringComparer;

public final class RangeComparator implements StringComparer {
    @Override
    public SortOrder compare(String left, String right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        Regex re = compiledPattern;
        // The ^ anchor means a match can only begin at the first character, so "W10-12" matches
        // but "size 10-12" does not.
        MatchResult match1 = re.find(left, 0);
        MatchResult match2 = re.find(right, 0);

        if (match1 != null && match2 == null) {
            return SortOrder.LEFT_IS_SORTED_UPWARDS;

        }


        if (match2 != null && match1 == null) {
            return SortOrder.RIGHT_IS_SORTED_UPWARDS;

        }


        if (match1 == null && match2 == null) {
            // Neither string is a range, so the result is null rather than EQUAL.
            return null;

        }

        if (match1 == null) {
            throw new IllegalArgumentException("Required value was null.");

        }

        if (match2 == null) {
            throw new IllegalArgumentException("Required value was null.");

        }
        MatchGroup group = match1.getGroups().get(1);
        if (group == null) {
            throw new IllegalStateException("Required value was null.");

        }
        // Group 1 is always two ASCII digits, so this parse succeeds for every match.
        Integer from1 = StringsKt.toIntOrNull(group.getValue());

        if (from1 != null) {
            group = match2.getGroups().get(1);
        } else {
            return null;
        }

        if (group == null) {
            throw new IllegalStateException("Required value was null.");

        }

        Integer from2 = StringsKt.toIntOrNull(group.getValue());

        if (from2 != null) {
            if (from1.intValue() > from2.intValue()) {
                return SortOrder.RIGHT_IS_SORTED_UPWARDS;
            }
            if (from2.intValue() > from1.intValue()) {
                return SortOrder.LEFT_IS_SORTED_UPWARDS;
            }

            group = match1.getGroups().get(2);
            String middle1;
            if (group == null || (middle1 = group.getValue()) == null) {
                middle1 = "";
            }
            group = match2.getGroups().get(2);
            String middle2;
            if (group == null || (middle2 = group.getValue()) == null) {
                middle2 = "";
            }

            // The text between the start number and the separator is compared case-sensitively.
            // For plain inputs like "10-12" it is empty on both sides.
            if (middle1.compareTo(middle2) > 0) {
                return SortOrder.RIGHT_IS_SORTED_UPWARDS;
            }
            if (middle2.compareTo(middle1) > 0) {
                return SortOrder.LEFT_IS_SORTED_UPWARDS;
            }

            group = match1.getGroups().get(3);
            if (group == null) {
                throw new IllegalStateException("Required value was null.");
            }
            // Group 3 may be a size label such as "XL", which is not an int, so a range ending in
            // a label makes the whole comparison return null here.
            Integer to1 = StringsKt.toIntOrNull(group.getValue());
            if (to1 == null) {
                return null;
            }

            group = match2.getGroups().get(3);
            if (group == null) {
                throw new IllegalStateException("Required value was null.");
            }
            Integer to2 = StringsKt.toIntOrNull(group.getValue());
            if (to2 == null) {
                return null;
            }

            // Example: "10-12 cm" against "10-14 cm" gives starts 10 and 10 and middles "" and "".
            // The ends are 12 against 14, so the left side is returned as sorted upwards.
            if (to1.intValue() > to2.intValue()) {
                return SortOrder.RIGHT_IS_SORTED_UPWARDS;
            }
            if (to2.intValue() > to1.intValue()) {
                return SortOrder.LEFT_IS_SORTED_UPWARDS;
            }

            group = match1.getGroups().get(5);
            String rest1;
            if (group == null || (rest1 = group.getValue()) == null) {
                rest1 = "";
            }
            String rest2 = "";
            group = match2.getGroups().get(5);
            if (group != null) {
                String value = group.getValue();
                if (value != null) {
                    rest2 = value;
                }
            }

            // The trailing text is the last tie-breaker. "10-12" and "10-12 " both leave an empty
            // group 5 and end as EQUAL.
            if (rest1.compareTo(rest2) > 0) {
                return SortOrder.RIGHT_IS_SORTED_UPWARDS;
            }
            if (rest2.compareTo(rest1) > 0) {
                return SortOrder.LEFT_IS_SORTED_UPWARDS;
            }
            return SortOrder.EQUAL;

        } else {
            return null;
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * joinToString turns the size list into "|"-separated alternatives inside group 3. The regex
     * has no ignore-case option, so labels only match as written in the list.
     */
    private static final String pattern = "^[WwLl]?(\\d\\d)(.*)[-/ |,.Xx].?[LlWw]?(\\d\\d|" + CollectionsKt.joinToString((Iterable) SizeComparator.Companion.getSizes(), "|", "", "", -1, "...", null) + ")($| )(.*)";
    private static final Regex compiledPattern;
    static {
        compiledPattern = new Regex(pattern);
    }
}
