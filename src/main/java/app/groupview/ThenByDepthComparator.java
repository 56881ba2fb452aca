/*
 * Tie-breaking wrapper that orders by progressPercentageOver ascending when the wrapped comparator
 * returns 0; it sits in the sortGroups chain used when sortByCount is off.
 */
package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByDepthComparator implements Comparator {
    final Comparator comparator;

    public ThenByDepthComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = this.comparator.compare(a, b);
        return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DifferenceListGroupModel) a).getProgressPercentageOver()), Integer.valueOf(((DifferenceListGroupModel) b).getProgressPercentageOver())) : result;
    }
}
