/*
 * Outermost comparator of the sortByCount chain: on any remaining tie it orders by group name in
 * natural String order, with nulls first as compareValues places them.
 */
package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByKeyComparator implements Comparator {
    final Comparator comparator;

    public ThenByKeyComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = this.comparator.compare(a, b);
        return result == 0 ? ComparisonsKt.compareValues(((DifferenceListGroupModel) a).getGroupName(), ((DifferenceListGroupModel) b).getGroupName()) : result;
    }
}
