package com.galneto.retail.domain.searchlists.comparator

import com.galneto.retail.domain.searchlists.model.SearchListModel

import java.util.Comparator

/** Sorts search lists.
 *
 * Sorts first upcoming (starting date ascending), then active (expiry date ascending), then expired (expiry date descending)
 * */
class SearchListComparator internal constructor(
    private val upcomingComparator: SearchListUpcomingComparator,
    private val startedComparator: SearchListStartedComparator,
    private val expiredComparator: SearchListExpiredComparator
) : Comparator<SearchListModel?> {

    /**
     * Each phase comparator returns 0 when neither list is in its phase. The next comparator then
     * decides, giving the order upcoming, active, expired.
     */
    private fun compareByPhase(
        first: SearchListModel,
        second: SearchListModel
    ): Int {
        // upcoming comes first
        val upcoming = upcomingComparator.compare(first, second)
        if (upcoming != 0) return upcoming

        // then comes started
        val started = startedComparator.compare(first, second)
        if (started != 0) return started

        // then expired
        return expiredComparator.compare(first, second)
    }

    /**
     * Two nulls compare equal, and nulls sort after every list. This keeps the ordering total for
     * nullable elements.
     */
    override fun compare(
        o1: SearchListModel?,
        o2: SearchListModel?
    ): Int {
        return if (o1 == null && o2 == null) {
            0
        } else if (o1 != null && o2 != null) {
            compareByPhase(o1, o2)
        } else if (o1 == null) {
            // null after any non-null
            1
        } else {
            -1
        }
    }
}
