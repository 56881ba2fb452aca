package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByCountComparator implements Comparator {
    final Comparator comparator;

    public ThenByCountComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = this.comparator.compare(obj, obj2);
        // Used only on a tie; lower progress percentage first, e.g. 40 before 75.
        return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DifferenceListGroupModel) obj).getProgressPercentage()), Integer.valueOf(((DifferenceListGroupModel) obj2).getProgressPercentage())) : result;
    }
}
