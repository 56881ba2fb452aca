package app.sort.date;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import searchlist.SearchListModel;

import java.util.Date;

/**
 * Compares items by whether they have expired, using the end date.
 *
 * @param dateProvider provider for getting current date and is passed in as a lambda
 * @see ComparatorFactory will pass the dateProvider
 */
public final class ExpiredComparator implements java.util.Comparator<SearchListModel> {
    private final Function0 dateProvider;
    private final DateNameComparator dateNameComparator;

    public ExpiredComparator(Function0 dateProvider, DateNameComparator dateNameComparator) {
        Intrinsics.checkNotNullParameter(dateProvider, "dateProvider");
        Intrinsics.checkNotNullParameter(dateNameComparator, "dateNameComparator");
        this.dateProvider = dateProvider;
        this.dateNameComparator = dateNameComparator;
    }

    /**
     * Sorts expired items after the others.
     * Returns 1 if only the first parameter has expired.
     * Returns -1 if only the second parameter has expired.
     * Otherwise sorts by end date, latest first, and then by name.
     *
     * @return 1 if only o1 has expired. -1 if only o2 has expired.
     * Otherwise the end date and name comparison.
     */
    @Override
    public int compare(SearchListModel o1, SearchListModel o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        // The current time is read on every compare call, not once per sort.
        Date now = (Date) this.dateProvider.invoke();
        // before() is strict, so an item ending exactly at the current time does not count as
        // expired.
        boolean o1IsExpired = o1.getEnds().before(now);
        boolean o2IsExpired = o2.getEnds().before(now);

        // Items that are both expired or both not expired fall back to end date, latest first. For
        // example, two past items ending at 10:00 and 12:00 put the 12:00 item first, with names
        // breaking ties.
        return o1IsExpired && !o2IsExpired
                ? 1
                : o2IsExpired && !o1IsExpired
                    ? -1
                    : dateNameComparator.compareWithNames(o1.getEnds(), o2.getEnds(), o1.getName(), o2.getName(), /* reverseOrder= */ true);
    }
}
