package com.galneto.retail.domain.searchlists.comparator

import com.galneto.retail.domain.searchlists.model.SearchListModel

import java.util.Comparator
import java.util.Date

/** Compares search lists based on their start.
 *
 * Puts not started ones last, and the one ending first first.
 * */
class SearchListStartedComparator(
    private val dateProvider: () -> Date,
    private val dateNameComparator: DateNameComparator
) : Comparator<SearchListModel> {
    override fun compare(
        o1: SearchListModel,
        o2: SearchListModel
    ): Int {
        val now = dateProvider()

        // Both bounds are strict. A list starting or ending exactly at now is not started, and
        // neither is an expired one, so active lists precede expired lists.
        val thisStarted = if (o1.starts.before(now) && o1.ends.after(now)) {
            1
        } else {
            0
        }
        val otherStarted = if (o2.starts.before(now) && o2.ends.after(now)) {
            1
        } else {
            0
        }
        // -1 means o1 before o2
        // 0 means the same place
        // +1 means o1 after o2
        return if (thisStarted != 0 && otherStarted != 0) {
            // both are started, the first to be compared before is that one that ends first.
            dateNameComparator.compare(
                o1.ends,
                o2.ends,
                o1.name,
                o2.name,
                false
            )
        } else if (thisStarted != 0) {
            // o1 is started, o2 is not, so o1 first
            -1
        } else if (otherStarted != 0) {
            // o1 is not started, o2 is, so o1 second
            1
        } else {
            // both are not started: same place
            0
        }
    }
}
