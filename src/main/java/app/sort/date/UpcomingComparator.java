package app.sort.date;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import searchlist.SearchListModel;

import java.util.Date;

/**
 * Compares items by date and which is going to start first by comparing the starts date.
 *
 * @param dateProvider provider for getting current date and is passed in as a lambda
 * @see ComparatorFactory will pass the dateProvider
 */
public final class UpcomingComparator implements java.util.Comparator<SearchListModel> {
    private final Function0 dateProvider;
    private final DateNameComparator dateNameComparator;

    public UpcomingComparator(Function0 dateProvider, DateNameComparator dateNameComparator) {
        Intrinsics.checkNotNullParameter(dateProvider, "dateProvider");
        Intrinsics.checkNotNullParameter(dateNameComparator, "dateNameComparator");
        this.dateProvider = dateProvider;
        this.dateNameComparator = dateNameComparator;
    }

    /**
     * Sorts items that have not started yet before the others.
     * Returns -1 if only the first parameter has an upcoming date.
     * Returns 1 if only the second parameter has an upcoming date.
     * Returns 0 if neither has an upcoming date.
     * If both have an upcoming date they are sorted by start date and then by name.
     *
     * @return -1 if only o1 is upcoming. 1 if only o2 is upcoming.
     * 0 if neither is upcoming, otherwise the start date and name comparison.
     */
    @Override
    public int compare(SearchListModel o1, SearchListModel o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        Date now = (Date) this.dateProvider.invoke();
        // after() is strict, so an item whose start equals the current time is no longer upcoming.
        boolean o1HasUpcomingDate = o1.getStarts().after(now);
        boolean o2HasUpcomingDate = o2.getStarts().after(now);

        // Two upcoming items sort by start date ascending, earliest first, with names breaking
        // ties. Returning 0 when neither is upcoming hands the pair to the started comparator.
        return o1HasUpcomingDate && o2HasUpcomingDate
              ? dateNameComparator.compareWithNames(o1.getStarts(), o2.getStarts(), o1.getName(), o2.getName(), /* reverseOrder= */ false)
              : o1HasUpcomingDate
                  ? -1
                  : o2HasUpcomingDate
                      ? 1
                      : 0;
    }
}
