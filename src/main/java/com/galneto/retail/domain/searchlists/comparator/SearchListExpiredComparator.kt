package com.galneto.retail.domain.searchlists.comparator

import com.galneto.retail.domain.searchlists.model.SearchListModel

import java.util.Comparator
import java.util.Date

/** Compares search lists based on their expiry
 *
 * Puts expired ones last, with the one ending last first.
 * */
class SearchListExpiredComparator(
    private val dateProvider: () -> Date,
    private val dateNameComparator: DateNameComparator
) : Comparator<SearchListModel> {
    override fun compare(
        o1: SearchListModel,
        o2: SearchListModel
    ): Int {
        val now = dateProvider()

        // before is strict, so a list ending exactly at now is not expired.
        val leftExpired = o1.ends.before(now)
        val rightExpired = o2.ends.before(now)

        // Inverted date order puts the later end first. For example, lists expired on the 10th and
        // on the 5th sort as 10th, then 5th. Name breaks ties.
        return if (leftExpired && !rightExpired) {
            // o1 is expired, o2 is not, so o1 is last
            1
        } else if (rightExpired && !leftExpired) {
            // o2 is expired, o1 is not, so o2 is last
            -1
        } else {
            // same state: the one ending last is first
            dateNameComparator.compare(
                o1.ends,
                o2.ends,
                o1.name,
                o2.name,
                true
            )
        }
    }
}
