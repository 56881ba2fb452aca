package app.sort.date;

import kotlin.jvm.internal.Intrinsics;

import searchlist.SearchListModel;

/**
 * A comparator which resolves the compare value depending on the item state.
 * Defaults to [UpcomingComparator] then [StartedComparator] and last [ExpiredComparator].
 */
public final class CombinedComparator implements java.util.Comparator<SearchListModel> {
    /**
     * Sorts items by phase: first upcoming, then running, then the rest by end date.
     */
    private final UpcomingComparator upcomingComparator;
    private final StartedComparator startedComparator;
    private final ExpiredComparator expiredComparator;

    public CombinedComparator(UpcomingComparator upcomingComparator, StartedComparator startedComparator, ExpiredComparator expiredComparator) {
        Intrinsics.checkNotNullParameter(upcomingComparator, "upcomingComparator");
        Intrinsics.checkNotNullParameter(startedComparator, "startedComparator");
        Intrinsics.checkNotNullParameter(expiredComparator, "expiredComparator");
        this.upcomingComparator = upcomingComparator;
        this.startedComparator = startedComparator;
        this.expiredComparator = expiredComparator;
    }


    /**
     * Compares by phase.
     *
     * @param o1 the object to be compared.
     * @param o2 the other object to be compared.
     * @return positive int if the first object is greater, negative int if less and zero if equal
     */
    private int compareByPhase(SearchListModel o1, SearchListModel o2) {
        // Upcoming and started return 0 only when neither item is in their phase. A later phase
        // therefore only decides pairs the earlier ones could not separate. Reordering these calls
        // changes which phase sorts first.
        int compareValue = upcomingComparator.compare(o1, o2);

        if (compareValue != 0) {
            return compareValue;
        }

        // Each delegate reads the current time on its own call, so the three calls may see
        // slightly different instants.
        compareValue = startedComparator.compare(o1, o2);

        if (compareValue != 0) {
            return compareValue;
        }

        // The expired comparator always runs last because it also orders the remaining items by
        // end date and name.
        return expiredComparator.compare(o1, o2);
    }

    /**
     * Compares items by phase.
     *
     * @param o1 the object to be compared.
     * @param o2 the other object to be compared.
     * @return positive int if the first object is greater, negative int if less and zero if equal
     */
    @Override
    public int compare(SearchListModel o1, SearchListModel o2) {
        // Null items sort after all non-null ones, and two nulls compare equal, so the phase
        // comparators never receive null.
        return o1 == null && o2 == null ? 0 : (o1 == null || o2 == null) ? o1 == null ? 1 : -1 : this.compareByPhase(o1, o2);
    }
}
