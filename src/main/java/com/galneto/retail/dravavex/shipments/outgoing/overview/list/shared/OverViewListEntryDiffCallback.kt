/*
 * Compares the list on screen with a newly filtered list for DiffUtil. It reports both list sizes
 * and judges item identity and content alike by full data class equality of the entries at the two
 * positions.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

import androidx.recyclerview.widget.DiffUtil

class OverViewListEntryDiffCallback(
    private val oldEntryList: List<OverviewListItemModel>,
    private val newEntryList: List<OverviewListItemModel>
) : DiffUtil.Callback() {

    private fun areEntriesEqual(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldEntryList[oldItemPosition] == newEntryList[newItemPosition]

    /**
     * Identity also uses full equality, so an entry whose date text or status changes is reported
     * as removed and re-inserted, not as changed in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areEntriesEqual(oldItemPosition, newItemPosition)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areEntriesEqual(oldItemPosition, newItemPosition)

    override fun getOldListSize(): Int = oldEntryList.size

    override fun getNewListSize(): Int = newEntryList.size
}
