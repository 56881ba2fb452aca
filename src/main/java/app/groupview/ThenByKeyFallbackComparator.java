/*
 * Outermost comparator of the other sortGroups chain: when all wrapped comparators tie it falls
 * back to group name, in natural String order with nulls first.
 */
package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByKeyFallbackComparator implements Comparator {
    final Comparator comparator;

    public ThenByKeyFallbackComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = this.comparator.compare(a, b);
        return result == 0 ? ComparisonsKt.compareValues(((DifferenceListGroupModel) a).getGroupName(), ((DifferenceListGroupModel) b).getGroupName()) : result;
    }
}
