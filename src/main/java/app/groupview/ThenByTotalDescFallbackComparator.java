/*
 * Same step as its counterpart in the sortByCount chain, but for the other chain: on a tie it puts
 * the larger unexpectedAmountOver first by comparing b's value with a's.
 */
package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByTotalDescFallbackComparator implements Comparator {
    final Comparator comparator;

    public ThenByTotalDescFallbackComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = this.comparator.compare(a, b);
        return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DifferenceListGroupModel) b).getUnexpectedAmountOver()), Integer.valueOf(((DifferenceListGroupModel) a).getUnexpectedAmountOver())) : result;
    }
}
