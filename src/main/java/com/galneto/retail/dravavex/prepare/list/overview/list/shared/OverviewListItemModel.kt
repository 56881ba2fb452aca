/*
 * An immutable value for one overview entry that pairs its identity, title and date with a list
 * type and one of four nested statuses.
 */
package com.galneto.retail.dravavex.prepare.list.overview.list.shared

import com.galneto.retail.domain.searchlists.model.SearchListType
import java.util.Date

data class OverviewListItemModel(
    val id: String,
    val title: String,
    val date: Date,
    val status: OverviewListItemStatus,
    val type: SearchListType
) {
    enum class OverviewListItemStatus {
        STARTED, UPCOMING, EXPIRED, FINISHED
    }
}
