/*
 * Comparator wrapper that defers to the wrapped comparator and, only on a tie, orders
 * DifferenceListGroupModel items by progressPercentage ascending; sortGroups uses it when
 * sortByCount is off.
 */
package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByCountComparator implements Comparator {
    final Comparator comparator;

    public ThenByCountComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = this.comparator.compare(a, b);
        return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DifferenceListGroupModel) a).getProgressPercentage()), Integer.valueOf(((DifferenceListGroupModel) b).getProgressPercentage())) : result;
    }
}
