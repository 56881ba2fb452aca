package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TitleOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Primary key: groups with isUnexpected false precede those with true.
        return ComparisonsKt.compareValues(Boolean.valueOf(((DifferenceListGroupModel) obj).isUnexpected()), Boolean.valueOf(((DifferenceListGroupModel) obj2).isUnexpected()));
    }
}
