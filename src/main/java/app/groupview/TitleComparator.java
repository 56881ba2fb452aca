/*
 * Base of the sortByCount chain: orders by isUnexpected(), with false before true, so expected
 * groups come first.
 */
package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TitleComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(Boolean.valueOf(((DifferenceListGroupModel) a).isUnexpected()), Boolean.valueOf(((DifferenceListGroupModel) b).isUnexpected()));
    }
}
