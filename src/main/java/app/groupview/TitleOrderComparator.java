/*
 * Base of the chain used when sortByCount is off: orders models with isUnexpected() false ahead of
 * those with true.
 */
package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TitleOrderComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(Boolean.valueOf(((DifferenceListGroupModel) a).isUnexpected()), Boolean.valueOf(((DifferenceListGroupModel) b).isUnexpected()));
    }
}
