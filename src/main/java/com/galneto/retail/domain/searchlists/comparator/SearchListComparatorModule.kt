/*
 * Builds a SearchListComparator whose three phase comparators share one date provider and one
 * DateNameComparator, which holds no state.
 */
package com.galneto.retail.domain.searchlists.comparator

import java.util.Date

object SearchListComparatorModule {
    /**
     * @param dateProvider provides the current date
     */
    fun provideComparator(
        dateProvider: () -> Date = { Date() }
    ): SearchListComparator {
        // Each phase comparator calls dateProvider on every compare, so the default gives a fresh
        // current time each time; a fixed lambda keeps one reference time.
        val dateNameComparator = DateNameComparator()
        return SearchListComparator(
            upcomingComparator = SearchListUpcomingComparator(
                dateProvider,
                dateNameComparator
            ),
            startedComparator = SearchListStartedComparator(
                dateProvider,
                dateNameComparator
            ),
            expiredComparator = SearchListExpiredComparator(
                dateProvider,
                dateNameComparator
            )
        )
    }
}
