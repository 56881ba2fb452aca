/*
 * Sorts put-on suggestions by stars, highest first, and breaks ties on equal stars by priority,
 * highest first.
 */
package com.galneto.retail.domain.displays.compliance.comparator

import com.galneto.retail.domain.displays.compliance.model.PutOnSuggestionModel

internal class PutOnSuggestionModelComparator :
    Comparator<PutOnSuggestionModel?> {

    override fun compare(left: PutOnSuggestionModel?, right: PutOnSuggestionModel?): Int {
        return if (right?.stars == left?.stars) {
            right!!.priority.compareTo(left!!.priority)
        } else {
            // Right is compared to left to reverse the order: left 5 stars against right 3 gives
            // 3.compareTo(5), which is negative, so left sorts first.
            right!!.stars.compareTo(left!!.stars)
        }
    }

}
