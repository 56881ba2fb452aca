/*
 * Orders Kotlin IntRanges by their start, highest first, by comparing the right start against the
 * left.
 */
package app.currency;

import kotlin.ranges.IntRange;

import java.util.Comparator;

public final class RangeStartDescending implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((IntRange) right).getFirst(), ((IntRange) left).getFirst());
    }
}
