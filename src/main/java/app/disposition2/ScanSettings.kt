package app.disposition2

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import resources.R

/**
 * What the change-status scan screen shows for an action: its title and helper text, the texts of
 * its dialogs, and the title of the identify screen it opens for a listed item.
 */
class ScanSettings(@StringRes private val title: Int, @StringRes private val helperText: Int) {
    fun title() = title
    fun helperText() = helperText
    fun configuration() = title
    @PluralsRes
    fun clearItemTitle() = R.plurals.change_status_clear_item_title
    fun clearItemMessage() = R.string.change_status_clear_item_message
    /** Shown when assigning the status fails. */
    fun noItemsTitle() = R.string.change_status_failed_title
    fun noItemsMessage() = R.string.change_status_failed_message
    /** Shown when the status is assigned. */
    fun exitTitle() = R.string.change_status_done_title
    fun exitMessage() = R.string.change_status_done_message
}
