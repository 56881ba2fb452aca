package com.galneto.retail.dravavex.displays.compliance.takeoffdetails

/**
 * Comparator for ordering items in the list. Each item is compared on their level of priority.
 */
class DisplayTakeOffDetailsListItemComparator : Comparator<DisplayTakeOffDetailListItemModel> {
    /**
     * Example: priorities 2 and 5 yield 5 first. A null item throws NullPointerException.
     */
    override fun compare(left: DisplayTakeOffDetailListItemModel?, right: DisplayTakeOffDetailListItemModel?): Int {
        // Orders items by descending priority value.
        val rightPriority = right?.priority!!
        val leftPriority = left?.priority!!
        return rightPriority.compareTo(leftPriority)
    }
}
