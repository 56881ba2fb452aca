package com.galneto.retail.domain.searchlists.comparator

import com.galneto.retail.domain.searchlists.model.SearchListModel

import java.util.Comparator
import java.util.Date

/** Compares search lists by the upcoming attribute.
 *
 * Puts started ones last, with no specified order on those.
 * */
class SearchListUpcomingComparator(
    private val dateProvider: () -> Date,
    private val dateNameComparator: DateNameComparator
) : Comparator<SearchListModel> {
    override fun compare(
        o1: SearchListModel,
        o2: SearchListModel
    ): Int {
        val now = dateProvider()

        // after is strict. A list starting exactly at now is neither upcoming nor started, so only
        // the expired comparator places it.
        val leftUpcoming = o1.starts.after(now)
        val rightUpcoming = o2.starts.after(now)

        // Expired and active lists both count as not upcoming here. Returning 0 for them hands the
        // decision to the started comparator.
        return if (leftUpcoming && rightUpcoming) {
            // both are upcoming: earliest starting one is first
            dateNameComparator.compare(
                o1.starts,
                o2.starts,
                o1.name,
                o2.name,
                false
            )
        } else if (leftUpcoming) {
            // o1 is upcoming, o2 is not: o1 is first
            -1
        } else if (rightUpcoming) {
            // o1 is not upcoming, o2 is: o1 is last
            1
        } else {
            // both are started: same place
            0
        }
    }
}
