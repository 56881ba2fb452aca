/*
 * Builds the CombinedComparator that orders SearchListModel items by phase. The upcoming, started
 * and expired comparators share one date provider and one DateNameComparator. Each comparator asks
 * the provider for the current time on every comparison.
 */
package app.sort.date;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ComparatorFactory {
    private ComparatorFactory() {}

    public static final ComparatorFactory INSTANCE = new ComparatorFactory();

    /**
     * The comparator against the system time.
     */
    public final CombinedComparator create() {
        // With the system clock, the value of now can shift between comparisons during a single
        // sort.
        return create(CurrentTimeProvider.INSTANCE);
    }

    /**
     * A provider that returns a fixed Date makes the ordering repeatable.
     */
    public final CombinedComparator create(Function0 dateProvider) {
        Intrinsics.checkNotNullParameter(dateProvider, "dateProvider");
        DateNameComparator dateNameComparator = new DateNameComparator();

        return new CombinedComparator(
                new UpcomingComparator(dateProvider, dateNameComparator),
                new StartedComparator(dateProvider, dateNameComparator),
                new ExpiredComparator(dateProvider, dateNameComparator)
        );
    }

    /**
     * Bit 0 of mask marks an omitted dateProvider and replaces it with the current time. For
     * example, mask 1 with any argument gives the same result as create().
     */
    public static CombinedComparator create$default(ComparatorFactory comparatorFactory, Function0 dateProvider, int mask, Object marker) {
        if ((mask & 1) != 0) {
            dateProvider = CurrentTimeProvider.INSTANCE;
        }

        return comparatorFactory.create(dateProvider);
    }
}
