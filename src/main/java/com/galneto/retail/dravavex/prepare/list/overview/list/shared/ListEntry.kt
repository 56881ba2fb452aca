package com.galneto.retail.dravavex.prepare.list.overview.list.shared

import androidx.annotation.StringRes

/**
 * One entry of a prepare overview list: a section header or a task row.
 */
sealed class ListEntry {

    data class Header(@StringRes val titleRes: Int) : ListEntry()

    data class Row(val model: OverviewListItemModel) : ListEntry()
}
