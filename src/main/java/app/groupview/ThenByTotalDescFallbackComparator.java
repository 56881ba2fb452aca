package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByTotalDescFallbackComparator implements Comparator {
    final Comparator comparator;

    public ThenByTotalDescFallbackComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = this.comparator.compare(obj, obj2);
        // Arguments are swapped, so on a tie the larger unexpected amount comes first, e.g. 9
        // before 2.
        return result == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((DifferenceListGroupModel) obj2).getUnexpectedAmountOver()), Integer.valueOf(((DifferenceListGroupModel) obj).getUnexpectedAmountOver())) : result;
    }
}
