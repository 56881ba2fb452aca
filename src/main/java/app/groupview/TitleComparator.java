package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TitleComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Primary key: false sorts before true, so expected groups come first.
        return ComparisonsKt.compareValues(Boolean.valueOf(((DifferenceListGroupModel) obj).isUnexpected()), Boolean.valueOf(((DifferenceListGroupModel) obj2).isUnexpected()));
    }
}
