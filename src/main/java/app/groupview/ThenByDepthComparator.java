package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByDepthComparator implements Comparator {
    final Comparator comparator;

    public ThenByDepthComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = this.comparator.compare(obj, obj2);
        // Used only on a tie; lower over-progress percentage first, e.g. 90 before 120.
        return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DifferenceListGroupModel) obj).getProgressPercentageOver()), Integer.valueOf(((DifferenceListGroupModel) obj2).getProgressPercentageOver())) : result;
    }
}
