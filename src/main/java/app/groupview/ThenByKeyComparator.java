package app.groupview;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ThenByKeyComparator implements Comparator {
    final Comparator comparator;

    public ThenByKeyComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = this.comparator.compare(obj, obj2);
        // Used only on a tie from the wrapped comparator; orders by display name, with a null name
        // sorting first.
        return result == 0 ? ComparisonsKt.compareValues(((DifferenceListGroupModel) obj).getGroupName(), ((DifferenceListGroupModel) obj2).getGroupName()) : result;
    }
}
