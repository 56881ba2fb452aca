/*
 * Orders row models by date, newest first, by comparing the second date to the first; rows with a
 * null date sort after every dated row.
 */
package archive;

import kotlin.comparisons.ComparisonsKt;

import app.overview4.OverviewListItemModel;

import java.util.Comparator;

public final class DescendingDateComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((OverviewListItemModel) second).getDate(), ((OverviewListItemModel) first).getDate());
    }
}
