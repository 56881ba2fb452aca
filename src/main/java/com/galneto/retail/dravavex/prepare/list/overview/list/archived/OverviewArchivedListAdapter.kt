/*
 * Turns search lists into a single ended section of rows for the archived tab. createItemModel
 * maps each list to an item model, marking it FINISHED when it has a finished date and EXPIRED
 * otherwise. createEntries then keeps those two statuses, sorts them newest first and puts a
 * header above them. getSubtitle formats each row's date into the matching ended or finished
 * string.
 */
package com.galneto.retail.dravavex.prepare.list.overview.list.archived

import android.content.res.Resources
import com.galneto.retail.domain.searchlists.model.SearchListModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.prepare.list.overview.OverviewViewModel
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.ListEntry
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListAdapter
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListItemModel
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListItemModel.OverviewListItemStatus
import java.util.Date

class OverviewArchivedListAdapter(
    viewModel: OverviewViewModel,
    private val formatDate: (Date) -> String
) : OverviewListAdapter(viewModel) {

    /**
     * Newest date comes first, and rows with the same date are ordered by title in ascending
     * order.
     */
    private val comparator: Comparator<OverviewListItemModel> =
        compareByDescending<OverviewListItemModel> { it.date }.thenBy { it.title }

    private val List<OverviewListItemModel>.archived: List<OverviewListItemModel>
        get() = filter {
            it.status == OverviewListItemStatus.EXPIRED || it.status == OverviewListItemStatus.FINISHED
        }
            .sortedWith(comparator)

    private fun SearchListModel.statusOf() = when {
        // A list with no finished date counts as expired, and any non-null finished date marks it
        // finished.
        finished == null -> OverviewListItemStatus.EXPIRED
        else -> OverviewListItemStatus.FINISHED
    }

    override fun createEntries(list: List<SearchListModel>): List<ListEntry> {
        val entries = mutableListOf<ListEntry>()

        createItemModels(list).archived.let { archived ->
            if (archived.isNotEmpty()) {
                // The header is only added when at least one row follows, so an input with no
                // archived lists yields an empty entry list.
                entries.add(ListEntry.Header(R.string.prepare_lobby_section_ended))
                archived.forEach { entries.add(ListEntry.Row(it)) }
            }
        }

        return entries
    }

    override fun createItemModel(summaryModel: SearchListModel) = OverviewListItemModel(
        id = summaryModel.id,
        title = summaryModel.name,
        date = summaryModel.finished ?: summaryModel.ends,
        status = summaryModel.statusOf(),
        type = summaryModel.type
    )

    override fun getSubtitle(clientModel: OverviewListItemModel, resources: Resources): String {
        val endDate = formatDate(clientModel.date)
        // Models built by createItemModel carry only EXPIRED or FINISHED, so one of the first two
        // branches always applies to them.
        val textResId = when (clientModel.status) {
            OverviewListItemStatus.EXPIRED -> R.string.prepare_lobby_item_ended
            OverviewListItemStatus.FINISHED -> R.string.prepare_lobby_item_finished
            else -> throw IllegalStateException("Should only have archived entries")
        }

        return resources.getString(textResId, endDate)
    }
}
