/*
 * Orders strings that begin with a number or number range followed by a Y or M letter, such as
 * "6M" or "12-18M". It returns null when neither string has that shape. The regex captures the
 * start (group 1), an optional end after an optional separator (group 2), the letter (group 3) and
 * everything after it (group 4). compare first rejects any match whose start exceeds 24, then
 * ranks a matching string against a non-matching one. Finally it compares letter, start, end and
 * whether trailing text exists, stopping at the first difference.
 */
package comparators;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import java.util.Locale;

import app.sort.SortOrder;
import app.sort.StringComparer;

public final class YearMonthComparator implements StringComparer {
    public static final Companion Companion = new Companion(null);
    /**
     * Named groups are still numbered left to right, and compare relies on that when it reads
     * groups 1 to 4 by index. The (?>...) separator group does not capture, and the space before
     * the letter is optional, so "12 M" also matches.
     */
    private final static Regex pattern = new Regex("^(?<start>\\d\\d?)(?>[-/|])?(?<end>\\d\\d?)? ?(?<quantifier>[YyMm])(?<extra>.*)");

    // A start value above 24 does not count as a match.
    private final boolean isValidStart(MatchResult match) {
        MatchGroup startGroup = match.getGroups().get(1);
        if (startGroup == null) {
            throw new IllegalStateException("Required value was null.");

        }
        // Example: "30M" has start 30, so it fails here and compare returns null for the pair.
        boolean tooLarge = Integer.parseInt(startGroup.getValue()) > 24;

        return !tooLarge;
    }

    @Override
    public SortOrder compare(String left, String right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        Regex regex = pattern;
        MatchResult match1 = regex.find(left, 0);
        MatchResult match2 = regex.find(right, 0);

        // This check runs before the one-sided checks, so an over-limit start on either side
        // yields null even when the other string matches normally.
        if ((match1 != null ? !isValidStart(match1) : false) || (match2 != null ? !isValidStart(match2) : false)) {
            return null;

        }

        if (match1 != null && match2 == null) {
            return SortOrder.LEFT_IS_SORTED_UPWARDS;

        }


        if (match2 != null && match1 == null) {
            return SortOrder.RIGHT_IS_SORTED_UPWARDS;

        }


        if (match1 == null && match2 == null) {
            return null;

        }

        if (match1 == null) {
            throw new IllegalArgumentException("Required value was null.");

        }

        if (match2 == null) {
            throw new IllegalArgumentException("Required value was null.");

        }
        MatchGroup group = match1.getGroups().get(3);
        if (group == null) {
            throw new IllegalStateException("Required value was null.");

        }
        Locale locale = Locale.ROOT;
        String letter = group.getValue();
        // Letters are upper-cased with Locale.ROOT, so "m" and "M" compare the same. Because "M"
        // is less than "Y", an M string gets the upwards result against a Y string: "18M" against
        // "1Y" returns LEFT_IS_SORTED_UPWARDS.
        String quantifier1 = letter.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(quantifier1, "toUpperCase(...)");
        group = match2.getGroups().get(3);
        if (group == null) {
            throw new IllegalStateException("Required value was null.");

        }
        letter = group.getValue();
        Locale rootLocale = Locale.ROOT;
        String quantifier2 = letter.toUpperCase(rootLocale);
        Intrinsics.checkNotNullExpressionValue(quantifier2, "toUpperCase(...)");

        if (quantifier1.compareTo(quantifier2) > 0) {
            return SortOrder.RIGHT_IS_SORTED_UPWARDS;

        }


        if (quantifier2.compareTo(quantifier1) > 0) {
            return SortOrder.LEFT_IS_SORTED_UPWARDS;

        }

        group = match1.getGroups().get(1);
        if (group == null) {
            throw new IllegalStateException("Required value was null.");

        }
        int start1 = Integer.parseInt(group.getValue());
        group = match2.getGroups().get(1);
        if (group == null) {
            throw new IllegalStateException("Required value was null.");

        }

        int start2 = Integer.parseInt(group.getValue());

        if (start1 > start2) {
            return SortOrder.RIGHT_IS_SORTED_UPWARDS;

        }


        if (start2 > start1) {
            return SortOrder.LEFT_IS_SORTED_UPWARDS;

        }

        group = match1.getGroups().get(2);
        // A missing end becomes -1, which is below any parsed end. For "12M" against "12-18M", the
        // start 12 ties, then end -1 against 18 gives LEFT_IS_SORTED_UPWARDS.
        int parsedEnd2 = -1;
        String end1Text;
        int end1 = group != null && (end1Text = group.getValue()) != null
                ? Integer.parseInt(end1Text)
                : -1;
        group = match2.getGroups().get(2);

        if (group != null) {
            String end2Text = group.getValue();
            if (end2Text != null) {
                parsedEnd2 = Integer.parseInt(end2Text);
            }

        }

        int end2 = parsedEnd2;

        if (end1 > end2) {
            return SortOrder.RIGHT_IS_SORTED_UPWARDS;

        }


        if (end2 > end1) {
            return SortOrder.LEFT_IS_SORTED_UPWARDS;

        }

        group = match1.getGroups().get(4);
        CharSequence extra1 = group != null
                ? group.getValue()
                : null;
        group = match2.getGroups().get(4);
        CharSequence extra2 = group != null
                ? group.getValue()
                : null;

        // Only the presence of trailing text matters here, and the side whose extra text is empty
        // gets the upwards result. Two non-empty extras tie as EQUAL whatever they contain, e.g.
        // "6M cotton" and "6M wool".
        if (extra1 != null && (extra1.length() == 0 ^ true) && (extra2 == null || (extra2.length() == 0))) {
            return SortOrder.RIGHT_IS_SORTED_UPWARDS;

        }


        if (extra2 != null && (extra2.length() == 0 ^ true) && (extra1 == null || (extra1.length() == 0))) {
            return SortOrder.LEFT_IS_SORTED_UPWARDS;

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
