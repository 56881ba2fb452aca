package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByCountDescComparator implements Comparator {
    final Comparator comparator;

    public ThenByCountDescComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = this.comparator.compare(obj, obj2);
        // Arguments are swapped, so on a tie the higher progress percentage comes first.
        return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DifferenceListGroupModel) obj2).getProgressPercentage()), Integer.valueOf(((DifferenceListGroupModel) obj).getProgressPercentage())) : result;
    }
}
