/*
 * Comparator wrapper that, on a tie from the wrapped comparator, orders by progressPercentage
 * descending because b's value is compared against a's; sortGroups uses it when sortByCount is on.
 */
package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByCountDescComparator implements Comparator {
    final Comparator comparator;

    public ThenByCountDescComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = this.comparator.compare(a, b);
        return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DifferenceListGroupModel) b).getProgressPercentage()), Integer.valueOf(((DifferenceListGroupModel) a).getProgressPercentage())) : result;
    }
}
