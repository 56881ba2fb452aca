package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByDepthDescComparator implements Comparator {
    final Comparator comparator;

    public ThenByDepthDescComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = this.comparator.compare(obj, obj2);
        // Arguments are swapped, so on a tie the higher over-progress percentage comes first.
        return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DifferenceListGroupModel) obj2).getProgressPercentageOver()), Integer.valueOf(((DifferenceListGroupModel) obj).getProgressPercentageOver())) : result;
    }
}
