/*
 * Wraps another comparator and, only when it reports a tie, orders the two row models by title
 * ascending, placing a null title before any non-null one.
 */
package archive;

import kotlin.comparisons.ComparisonsKt;

import app.overview4.OverviewListItemModel;

import java.util.Comparator;

public final class TieBreakingComparator implements Comparator {
    final Comparator primaryComparator;

    public TieBreakingComparator(Comparator comparator) {
        this.primaryComparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = this.primaryComparator.compare(first, second);
        return compare == 0 ? ComparisonsKt.compareValues(((OverviewListItemModel) first).getTitle(), ((OverviewListItemModel) second).getTitle()) : compare;
    }
}
