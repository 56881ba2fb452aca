/*
 * Holds the fixed, ordered list of string comparers and the set of separator characters used to
 * split text into words.
 */
package app.sort;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import comparators.FractionComparator;
import comparators.RangeComparator;
import comparators.SizeComparator;
import comparators.YearMonthComparator;

import java.util.List;
import java.util.Set;

public final class ComparisonRegistry {

    public static final ComparisonRegistry INSTANCE = new ComparisonRegistry();

    /**
     * Order matters: compareStrings tries the year-month comparer first, then size, range and
     * fraction, and takes the first result.
     */
    private static final List<StringComparer> comparers = CollectionsKt.listOf(new StringComparer[]{new YearMonthComparator(), new SizeComparator(), new RangeComparator(), new FractionComparator()});

    /**
     * The set includes the non-breaking space alongside the ordinary space.
     */
    private static final Set<Character> separators = SetsKt.setOf(new Character[]{' ', '\u00a0', '|', '/', '-', ',', '.'});

    private ComparisonRegistry() {
    }

    public final List<StringComparer> getComparers() {
        return comparers;
    }

    public final Set<Character> getSeparators() {
        return separators;
    }
}
