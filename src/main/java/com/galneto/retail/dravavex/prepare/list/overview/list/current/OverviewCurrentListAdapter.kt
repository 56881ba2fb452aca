/*
 * Builds the current tab from search lists, split into upcoming and started sections.
 * createItemModel classifies each list against the injected clock and picks the date to show: the
 * start date for upcoming lists and the end date for started ones. createEntries then emits the
 * upcoming section before the started section, each with its own header and sorted by that date
 * and then by title. getSubtitle formats the date into either an upcoming string or an ending
 * string.
 */
package com.galneto.retail.dravavex.prepare.list.overview.list.current

import android.content.res.Resources
import com.galneto.retail.domain.searchlists.model.SearchListModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.prepare.list.overview.OverviewViewModel
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.ListEntry
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListAdapter
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListItemModel
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListItemModel.OverviewListItemStatus
import java.util.Date

class OverviewCurrentListAdapter(
    viewModel: OverviewViewModel,
    private val currentDate: () -> Date,
    private val formatDate: (Date) -> String
) : OverviewListAdapter(viewModel) {

    /**
     * The sort is ascending, so the soonest start or end comes first within its section.
     */
    private val comparator: Comparator<OverviewListItemModel> =
        compareBy<OverviewListItemModel> { it.date }.thenBy { it.title }

    /**
     * statusFor only returns STARTED or UPCOMING, so createItemModel never reaches the throwing
     * branch.
     */
    private fun SearchListModel.endOrStartDate(status: OverviewListItemStatus) = when (status) {
        OverviewListItemStatus.STARTED -> ends
        OverviewListItemStatus.UPCOMING -> starts
        else -> throw IllegalArgumentException("current list can only contain started and upcoming lists")
    }

    private val List<OverviewListItemModel>.started
        get() = this
            .filter { it.status == OverviewListItemStatus.STARTED }
            .sortedWith(comparator)

    private val List<OverviewListItemModel>.upcoming
        get() = this
            .filter { it.status == OverviewListItemStatus.UPCOMING }
            .sortedWith(comparator)

    /**
     * A start equal to the current time counts as started. For example, a list starting at 10:00
     * is UPCOMING when now is 09:00 and STARTED when now is 10:00. currentDate is read again for
     * each list.
     */
    private fun statusFor(startDate: Date) = when {
        startDate.after(currentDate()) -> OverviewListItemStatus.UPCOMING
        else -> OverviewListItemStatus.STARTED
    }

    override fun createEntries(list: List<SearchListModel>): List<ListEntry> {
        val entries = mutableListOf<ListEntry>()
        val itemModels = createItemModels(list)

        // Upcoming lists are placed above started ones, and a section with no rows gets no header.
        itemModels.upcoming.let { upcoming ->
            if (upcoming.isNotEmpty())
                entries.add(ListEntry.Header(R.string.prepare_lobby_section_upcoming))
            upcoming.forEach { entries.add(ListEntry.Row(it)) }
        }

        itemModels.started.let { started ->
            if (started.isNotEmpty())
                entries.add(ListEntry.Header(R.string.prepare_lobby_section_started))
            started.forEach { entries.add(ListEntry.Row(it)) }
        }

        return entries
    }

    override fun createItemModel(summaryModel: SearchListModel): OverviewListItemModel {
        val status = statusFor(summaryModel.starts)
        val endOrStart = summaryModel.endOrStartDate(status)

        return OverviewListItemModel(
            id = summaryModel.id,
            title = summaryModel.name,
            date = endOrStart,
            status = status,
            type = summaryModel.type
        )
    }

    override fun getSubtitle(clientModel: OverviewListItemModel, resources: Resources): String {
        val status = clientModel.status
        val endOrStart = formatDate(clientModel.date)

        return when (status) {
            OverviewListItemStatus.UPCOMING -> resources.getString(
                R.string.prepare_lobby_item_upcoming,
                endOrStart
            )

            else -> resources.getString(R.string.prepare_lobby_item_ending, endOrStart)
        }
    }
}
