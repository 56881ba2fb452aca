/*
 * Compares an old and a new task row list for DiffUtil, using data class equality for both
 * identity and content checks.
 */
package com.galneto.retail.dravavex.status.synchronization.list

import androidx.recyclerview.widget.DiffUtil

class TaskListDiffCallback(
    private val oldEntryList: List<TaskItemModel>,
    private val newEntryList: List<TaskItemModel>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areModelsEqual(oldItemPosition, newItemPosition)

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areModelsEqual(oldItemPosition, newItemPosition)

    override fun getNewListSize() = newEntryList.size

    override fun getOldListSize() = oldEntryList.size

    /**
     * Because identity is whole-model equality, a row whose status changes counts as removed and
     * inserted, not changed.
     */
    private fun areModelsEqual(oldItemPosition: Int, newItemPosition: Int) =
        oldEntryList[oldItemPosition] == newEntryList[newItemPosition]
}
