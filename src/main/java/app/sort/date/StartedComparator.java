package app.sort.date;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import searchlist.SearchListModel;

import java.util.Date;

/**
 * Compares items by whether they are running and, if both are, by which is ending first by comparing the ends date.
 *
 * @param dateProvider provider for getting current date and is passed in as a lambda
 * @see ComparatorFactory will pass the dateProvider
 */
public final class StartedComparator implements java.util.Comparator<SearchListModel> {
    private final Function0 dateProvider;
    private final DateNameComparator dateNameComparator;

    public StartedComparator(Function0 dateProvider, DateNameComparator dateNameComparator) {
        Intrinsics.checkNotNullParameter(dateProvider, "dateProvider");
        Intrinsics.checkNotNullParameter(dateNameComparator, "dateNameComparator");
        this.dateProvider = dateProvider;
        this.dateNameComparator = dateNameComparator;
    }

    /**
     * Sorts running items before the others.
     * Returns -1 if only the first parameter has started and not ended yet.
     * Returns 1 if only the second parameter has started and not ended yet.
     * Returns 0 if neither is running.
     * If both are running they are sorted by end date and then by name.
     *
     * @return -1 if only o1 is started. 1 if only o2 is started.
     * 0 if none of them is started, otherwise the end date and name comparison.
     */
    @Override
    public int compare(SearchListModel o1, SearchListModel o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        Date now = (Date) this.dateProvider.invoke();
        // An item is running only when strictly after its start and strictly before its end.
        // Starting or ending exactly at the current time counts as not running.
        boolean o1IsStarted = o1.getStarts().before(now) && o1.getEnds().after(now);
        boolean o2IsStarted = o2.getStarts().before(now) && o2.getEnds().after(now);

        // Two running items sort by end date ascending, so one ending at 14:00 comes before one
        // ending at 16:00. Returning 0 when neither is running lets the next phase decide.
        return o1IsStarted && o2IsStarted
                ? dateNameComparator.compareWithNames(o1.getEnds(), o2.getEnds(), o1.getName(), o2.getName(), /* reverseOrder= */ false)
                : o1IsStarted
                    ? -1
                    : o2IsStarted
                        ? 1
                        : 0;
    }
}
